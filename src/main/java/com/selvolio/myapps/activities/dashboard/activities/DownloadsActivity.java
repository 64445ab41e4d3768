/*
 * A menu for downloaded content. Each of its two text views starts its own list activity, and the
 * toolbar's back arrow finishes this screen. The screen keeps no state.
 */
package com.selvolio.myapps.activities.dashboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvolio.myapps.R;

/**
 * The downloads screen: opens the downloaded audio list or the downloaded GIF list.
 */
public class DownloadsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        setToolbar();

        findViewById(R.id.txtDownloadedAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadsActivity stays on the back stack, so pressing back in either list
                // returns here.
                startActivity(new Intent(DownloadsActivity.this, DownloadedAudioActivity.class));
            }
        });
        findViewById(R.id.txtDownloadedGIF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DownloadsActivity.this, DownloadedGIFActivity.class));
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar setup is skipped when the layout has no toolbar view, instead of failing on
        // null.
        if (toolbar != null) {
            toolbar.setTitle("Downloads");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
