/*
 * Lists magazines as folders and opens ImagesDetailPageActivity for the magazine the user taps.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.ImagesDetailPageActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Magazines (tile "Magazines"); a magazine opens ImagesDetailPageActivity, the grid of its pages.
 */
public class MagazinesFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_MAGAZINES;
    }

    @Override
    String defaultTitle() {
        return "Magazines";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, ImagesDetailPageActivity.class);
        // Only folder_id is passed on; unlike the other folder screens, no api_type goes to the
        // next screen.
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
