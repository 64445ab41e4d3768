/*
 * Shows image folders from their own endpoint and opens ImageActivity for the tapped folder,
 * passing the tile's api_type and the folder's id.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.ImageActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Image folders (tile "Images", api_type 13); a folder opens ImageActivity.
 */
public class ImageFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_IMAGES_FOLDERS;
    }

    @Override
    String defaultTitle() {
        // Used only when the tile put no toolbarTitle.
        return "Image";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, ImageActivity.class);
        // api_type is read from this screen's Intent at tap time, so it matches the value the
        // folder request posted.
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
