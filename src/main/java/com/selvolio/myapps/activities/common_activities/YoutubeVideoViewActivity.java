/*
 * Plays a YouTube video in a WebView and shows a thumbnail placeholder until the player loads.
 * onCreate fills the title, date and thumbnail from extras, enables JavaScript and loads the embed
 * URL. The WebViewClient hides the thumbnail once the page reports finished. The lifecycle
 * overrides pass pause, resume and destroy to the WebView, so playback stops when the screen
 * leaves the foreground and the view is released when the activity ends.
 */
package com.selvolio.myapps.activities.common_activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.myapps.R;
import com.selvolio.myapps.activities.MainActivity;

/**
 * One YouTube post: "video_url" holds the video id, played in YouTube's embedded player page, with
 * the "image_large" thumbnail shown until the player has loaded, and the "title" and "date"
 * below. Opened from a notification ("from_notification"), back leads to MainActivity.
 */
public class YoutubeVideoViewActivity extends AppCompatActivity {
    WebView webView;
    SimpleDraweeView imgThumbnail;
    TextView tvTitle, tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_view);
        setToolbar();

        webView = (WebView) findViewById(R.id.webView);
        imgThumbnail = (SimpleDraweeView) findViewById(R.id.imgThumbnail);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);

        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDate.setText(getIntent().getStringExtra("date"));
        imgThumbnail.setImageURI(Uri.parse(getIntent().getStringExtra("image_large")));

        // The embedded player needs JavaScript; the chrome client lets it play and go full screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs after every completed page load, so a later navigation
                // inside the WebView also leaves the thumbnail hidden. GONE removes it from the
                // layout entirely.
                imgThumbnail.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_url"));
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause, so media and scripts in the page
        // stop while the screen is not visible.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed after super.onResume, mirroring the order in onPause.
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, releasing the WebView's resources while the activity
        // still holds it.
        webView.destroy();
        super.onDestroy();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, which then shows it as the action bar
        // title.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When launched from a notification, back starts MainActivity and finishes this screen, so
        // the user lands inside the app. Any other launch uses the default back behavior.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            Intent intent = new Intent(YoutubeVideoViewActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
