package com.selvolio.myapps.activities.common_activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;

/**
 * Plays the animated GIF at "url" over the whole screen, starting as soon as it has loaded.
 * Opened from a notification ("from_notification"), back leads to MainActivity.
 */
public class FullScreenGIFActivity extends AppCompatActivity {
    SimpleDraweeView imgFullScreen;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        imgFullScreen = (SimpleDraweeView) findViewById(R.id.imgFullScreen);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
        circleProgressBarDrawable.setBarWidth(10);
        imgFullScreen.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(getIntent().getStringExtra("url")))
                .setAutoPlayAnimations(true)
                .setOldController(imgFullScreen.getController())
                .build();
        imgFullScreen.setController(controller);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
