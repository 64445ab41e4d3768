package com.selvolio.myapps.activities.common_activities;

import android.content.Intent;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.selvolio.myapps.activities.MainActivity;

/**
 * Plays the animated GIF at "url" over the whole screen, starting as soon as it has loaded.
 * Opened from a notification ("from_notification"), back leads to MainActivity.
 */
public class FullScreenGIFActivity extends FullScreenImageDetailActivity {

    @Override
    protected void show(Uri uri) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(imgFullScreen.getController())
                .build();
        imgFullScreen.setController(controller);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(FullScreenGIFActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
