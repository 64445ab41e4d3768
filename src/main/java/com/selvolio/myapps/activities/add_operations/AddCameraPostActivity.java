package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selvolio.myapps.custom.AppConstants;

import java.io.File;
import java.io.IOException;

/**
 * Add menu "Camera": a photo taken with the camera app, which writes the full picture to the
 * cache file handed to it as EXTRA_OUTPUT.
 */
public class AddCameraPostActivity extends AddPostActivity {

    File photoFile;

    @Override
    String screenTitle() {
        return "Camera Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_1;
    }

    @Override
    Intent mediaIntent() {
        photoFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
    }

    @Override
    String pickLabel() {
        return "Take Photo";
    }

    @Override
    String nothingPickedMessage() {
        return "Please Take Photo";
    }

    @Override
    File mediaFile(Intent data) throws IOException {
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a camera app that writes to EXTRA_OUTPUT may hand back no intent
        super.onActivityResult(requestCode, resultCode, data == null ? new Intent() : data);
    }
}
