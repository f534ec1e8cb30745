/*
 * Fills the screen with a WebView, takes the title from the Title extra and loads a page from the
 * app's assets, choosing between the html and html_dark paths by the current night mode.
 */
package com.norritec.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a page named by the extras: html_src 0 for an asset, html its path, html_dark its twin
 * for night mode, Title the screen title.
 */
public class Activity_webview extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString("Title"));
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so night is true only
        // when night mode is explicitly set.
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        String path = extras.getString(night ? "html_dark" : "html");
        if (extras.getInt("html_src") == 0) {
            webView.loadUrl("file:///android_asset/" + path);
        }
    }
}
