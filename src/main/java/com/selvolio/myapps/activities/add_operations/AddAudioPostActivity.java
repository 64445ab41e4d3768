/*
 * Gives the shared add-post screen an audio-only picker and its labels, and posts as POST_TYPE_7.
 * That type is neither 1 nor 3, so after picking only the file name shows, with no preview.
 */
package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;

import com.selvolio.myapps.custom.AppConstants;

/**
 * Add menu "Audio": an audio file picked with the system picker.
 */
public class AddAudioPostActivity extends AddPostActivity {

    @Override
    String screenTitle() {
        return "Audio Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_7;
    }

    @Override
    Intent mediaIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*");
    }

    @Override
    String pickLabel() {
        return "Choose Audio";
    }

    @Override
    String nothingPickedMessage() {
        return "Please Select Audio";
    }
}
