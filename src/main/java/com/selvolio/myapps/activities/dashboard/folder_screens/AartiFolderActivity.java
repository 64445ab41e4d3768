package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.CommonDashboadActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Aarti folders (tile "Aarti Chalisa", api_type 4). A folder opens CommonDashboadActivity titled "Aarti",
 * the title that makes it read the aarti endpoint.
 */
public class AartiFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_AARTI_FOLDERS;
    }

    @Override
    String defaultTitle() {
        return "Aarti";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, CommonDashboadActivity.class);
        intent.putExtra("toolbarTitle", "Aarti");
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        // the YouTube type beside api_type, as Festival 5 -> 17 and News 6 -> 18 on the dashboard
        intent.putExtra("youtube_api_type", "16");
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
