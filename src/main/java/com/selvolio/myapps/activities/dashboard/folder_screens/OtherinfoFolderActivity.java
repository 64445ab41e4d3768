package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.CommonDashboadActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Other information folders (the tile puts no api_type: AppConstants.API_TYPE_8 is OTHER INFO). A folder
 * opens CommonDashboadActivity titled "Other Information", which reads the aarti endpoint.
 */
public class OtherinfoFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_OTHER_INFO_FOLDERS;
    }

    @Override
    String defaultTitle() {
        return "Other Information";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, CommonDashboadActivity.class);
        intent.putExtra("toolbarTitle", "Other Information");
        intent.putExtra("api_type", "8");
        // the one YouTube type (15 to 19) no dashboard tile uses
        intent.putExtra("youtube_api_type", "15");
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
