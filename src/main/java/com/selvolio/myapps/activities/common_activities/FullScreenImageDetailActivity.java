/*
 * Displays one image full screen. onCreate reads the "url" extra and puts a colored ring on the
 * drawee as its progress image, then passes the parsed URI to show, which starts the load. The
 * back arrow goes through onBackPressed.
 */
package com.selvolio.myapps.activities.common_activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.custom.CircleProgressBarDrawable;

/**
 * Shows the image at "url" over the whole screen, with a ring while it loads.
 */
public class FullScreenImageDetailActivity extends AppCompatActivity {
    SimpleDraweeView imgFullScreen;
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        imgFullScreen = (SimpleDraweeView) findViewById(R.id.imgFullScreen);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        // The progress image is set on the drawee's hierarchy before show starts the load, so the
        // ring is already in place while the image arrives.
        CircleProgressBarDrawable circleProgressBarDrawable = new CircleProgressBarDrawable();
        circleProgressBarDrawable.setColor(getResources().getColor(R.color.colorPrimary));
        circleProgressBarDrawable.setBarWidth(10);
        imgFullScreen.getHierarchy().setProgressBarImage(circleProgressBarDrawable);
        show(Uri.parse(getIntent().getStringExtra("url")));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only sets the drawee's URI. Fresco then fetches and decodes the image and replaces the
     * progress ring once it is ready.
     */
    protected void show(Uri uri) {
        imgFullScreen.setImageURI(uri);
    }
}
