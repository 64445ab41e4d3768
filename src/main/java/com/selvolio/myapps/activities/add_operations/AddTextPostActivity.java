package com.selvolio.myapps.activities.add_operations;

import android.content.Intent;

import com.selvolio.myapps.custom.AppConstants;

/**
 * Add menu "Text": a text (message) post: the title is the text, as the feeds show it; an empty
 * text is refused.
 */
public class AddTextPostActivity extends AddPostActivity {

    @Override
    String screenTitle() {
        return "Text Post";
    }

    @Override
    String postType() {
        return AppConstants.POST_TYPE_5;
    }

    @Override
    Intent mediaIntent() {
        return null;
    }
}
