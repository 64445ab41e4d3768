/*
 * Shows the audio folder grid from the audio folder endpoint and opens AudioActivity for the
 * folder the user taps.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.AudioActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Audio folders (tile "Audios", api_type 11); a folder opens AudioActivity.
 */
public class AudioFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_AUDIO_FOLDERS;
    }

    @Override
    String defaultTitle() {
        return "Audio";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, AudioActivity.class);
        // The tile's api_type is passed through unchanged, next to the folder's id; these are the
        // only two extras AudioActivity gets.
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
