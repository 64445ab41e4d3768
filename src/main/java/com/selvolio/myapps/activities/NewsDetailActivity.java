/*
 * Shows a web page from the "newsUrl" extra, with JavaScript on. onCreate titles the toolbar and
 * loads the page. The pause, resume and destroy overrides pass the activity's lifecycle on to the
 * WebView, so page work stops with the screen and the view is released when the screen goes.
 */
package com.selvolio.myapps.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selvolio.myapps.R;

/**
 * One news source: its name ("newsTitle") in the toolbar and its page ("newsUrl") in a WebView.
 */
public class NewsDetailActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setToolbar();

        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is on so pages that build their content with scripts still render.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("newsUrl"));
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super and resumed after it, so it is inactive whenever the
        // activity is not in the foreground.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super, releasing its resources. It must not be used
        // after this.
        webView.destroy();
        super.onDestroy();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The source name from the intent becomes the title before setSupportActionBar picks
            // it up.
            toolbar.setTitle(getIntent().getStringExtra("newsTitle"));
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
