package com.selvolio.myapps.activities.common_activities;

import android.content.Intent;

import com.selvolio.myapps.activities.MainActivity;

/**
 * Shows one darshan image ("url") over the whole screen, with a ring while it loads. Opened from
 * a notification ("from_notification"), back leads to MainActivity.
 */
public class FullScreenDarshanActivity extends FullScreenImageDetailActivity {

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(FullScreenDarshanActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
