/*
 * Supplies AddPostActivity's video-specific values: the screen title, the post type, a system
 * picker for video content, and the texts for the pick button and for a missing pick.
 */
package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;

import com.selvolio.myapps.custom.AppConstants;

/**
 * Add menu "Video": a video picked with the system picker.
 */
public class AddVideoPostActivity extends AddPostActivity {

    @Override
    String screenTitle() {
        return "Video Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_2;
    }

    @Override
    Intent mediaIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
    }

    @Override
    String pickLabel() {
        return "Choose Video";
    }

    @Override
    String nothingPickedMessage() {
        return "Please Select Video";
    }
}
