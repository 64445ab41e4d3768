/*
 * Builds one video post screen from intent extras alone. The texts and the still are filled first.
 * Then a MediaController is attached and a prepared listener hides the still and the spinner.
 * Playback is requested right after the URI is set. The toolbar takes the post title, and its
 * arrow shares the back key's notification rule.
 */
package com.selvolio.myapps.activities.common_activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

/**
 * One video post: plays "video_url" with the "image_large" still shown until the video is ready,
 * and the "title", "date" and "description" below it. Opened from a notification
 * ("from_notification"), back leads to MainActivity.
 */
public class ExoPlayerWithContentActivity extends AppCompatActivity {
    VideoView videoView;
    SimpleDraweeView imgPreview;
    ProgressBar progressBar;
    TextView tvTitle, tvDate, tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player_with_content);
        setToolbar();

        videoView = (VideoView) findViewById(R.id.videoView);
        imgPreview = (SimpleDraweeView) findViewById(R.id.imgPreview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDescription = (TextView) findViewById(R.id.tvDescription);

        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDate.setText(getIntent().getStringExtra("date"));
        tvDescription.setText(getIntent().getStringExtra("description"));
        // Uri.parse needs a non-null string, so "image_large" and, below, "video_url" must be
        // present.
        imgPreview.setImageURI(Uri.parse(getIntent().getStringExtra("image_large")));

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // The controller is anchored to the video so its play and seek bar sit over it.
        videoView.setMediaController(mediaController);
        // The still and the spinner give way to the video once it is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                imgPreview.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        // VideoView keeps this request and begins playing only once the source is prepared.
        videoView.start();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the arrow through onBackPressed applies the same notification rule to
                // both the arrow and the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, it opens MainActivity and finishes instead of returning
        // to whatever launched it.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(ExoPlayerWithContentActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
