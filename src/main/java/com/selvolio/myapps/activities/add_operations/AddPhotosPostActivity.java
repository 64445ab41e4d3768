/*
 * Gives the shared add-post screen a gallery pick over external images, and posts as POST_TYPE_1.
 * That is one of the two types the base class previews with Glide once a photo is chosen.
 */
package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;
import android.provider.MediaStore;

import com.selvolio.myapps.custom.AppConstants;

/**
 * Add menu "Photo": a photo from the gallery.
 */
public class AddPhotosPostActivity extends AddPostActivity {

    @Override
    String screenTitle() {
        return "Photo Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_1;
    }

    @Override
    Intent mediaIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    String pickLabel() {
        return "Choose Photo";
    }

    @Override
    String nothingPickedMessage() {
        return "Please Select Photo";
    }
}
