package com.selvolio.myapps.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvolio.myapps.R;

/**
 * Plays one video or audio full screen: the "video" URL, or the downloaded file at "file_path"
 * when "is_from_local" is true. Opened from a notification ("from_notification"), back leads to
 * MainActivity instead of the previous screen.
 */
public class PlayVideoActivity extends AppCompatActivity {
    VideoView videoView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        videoView = (VideoView) findViewById(R.id.videoView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The spinner shows until the stream is ready to play.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
            }
        });

        if (getIntent().getBooleanExtra("is_from_local", false)) {
            videoView.setVideoPath(getIntent().getStringExtra("file_path"));
        } else {
            videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        }
        // Playback begins as soon as the source is prepared.
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(PlayVideoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
