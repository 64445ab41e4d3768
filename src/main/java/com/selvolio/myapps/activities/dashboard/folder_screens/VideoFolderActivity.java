/*
 * Shows video folders and opens VideoActivity for the tapped folder with three extras: the tile's
 * api_type, a fixed YouTube type and the folder's id.
 */
package com.selvolio.myapps.activities.dashboard.folder_screens;

import android.content.Intent;

import com.selvolio.myapps.activities.dashboard.activities.VideoActivity;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.model.PostDetails;

/**
 * Video folders (tile "Videos", api_type 10); a folder opens VideoActivity.
 */
public class VideoFolderActivity extends FolderListActivity {

    @Override
    String folderUrl() {
        return AppConstants.FETCH_VIDEO_FOLDERS;
    }

    @Override
    String defaultTitle() {
        return "Video";
    }

    @Override
    Intent folderIntent(PostDetails folder) {
        Intent intent = new Intent(this, VideoActivity.class);
        // api_type comes from the tile, while the YouTube type set below is the same for every
        // video folder.
        intent.putExtra("api_type", getIntent().getStringExtra("api_type"));
        // VideoActivity plays api_type 20 posts as YouTube videos
        intent.putExtra("youtube_api_type", "20");
        intent.putExtra("folder_id", folder.folder_id);
        return intent;
    }
}
