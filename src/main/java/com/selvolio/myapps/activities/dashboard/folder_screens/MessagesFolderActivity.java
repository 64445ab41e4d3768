/*
 * Shows message folders from their endpoint and opens MessagesActivity for the tapped folder,
 * passing the tile's api_type and the folder's id.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.MessagesActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Message folders (tile "Messages", api_type 7); a folder opens MessagesActivity.
 */
public class MessagesFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_MESSAGE_FOLDERS;
    }

    @Override
    String defaultTitle() {
        return "Messages";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        // Each tap builds a new Intent, so extras from an earlier tap never carry over.
        Intent intent = new Intent(this, MessagesActivity.class);
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
