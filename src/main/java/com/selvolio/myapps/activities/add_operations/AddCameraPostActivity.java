package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.selvolio.myapps.custom.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Add menu "Camera": a photo taken with the camera app, which hands back its picture as the
 * "data" Bitmap, saved here as a JPEG.
 */
public class AddCameraPostActivity extends AddPostActivity {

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
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
