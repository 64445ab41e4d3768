/*
 * Gives the shared add-post screen a picker limited to image/gif, and posts as POST_TYPE_3. After
 * picking, the base class loads the chosen GIF into the preview with Glide.
 */
package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;

import com.selvolio.myapps.custom.AppConstants;

/**
 * Add menu "GIF": a GIF picked with the system picker.
 */
public class AddGIFPostActivity extends AddPostActivity {

    @Override
    String screenTitle() {
        return "GIF Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_3;
    }

    @Override
    Intent mediaIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/gif");
    }

    @Override
    String pickLabel() {
        return "Choose GIF";
    }

    @Override
    String nothingPickedMessage() {
        return "Please Select GIF";
    }
}
