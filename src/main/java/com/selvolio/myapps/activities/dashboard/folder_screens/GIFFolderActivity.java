/*
 * Shows GIF folders from the shared folder endpoint and opens GIFActivity for the folder the user
 * taps.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.GIFActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * GIF folders (tile "GIF", api_type 12), from the generic folder endpoint by api_type; a folder opens
 * GIFActivity.
 */
public class GIFFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        // This endpoint serves several kinds of folder, so the api_type that FolderListActivity
        // posts is what selects GIF folders; with no extra, the body goes without it.
        return AppConstants.FETCH_FOLDER;
    }

    @Override
    String defaultTitle() {
        return "GIF";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, GIFActivity.class);
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
