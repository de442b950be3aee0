package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.selbevan.mart.AppController;

import app.session.CrashReporter;

/**
 * Plays a product's video: the page of the "VIDEO_URL" extra (a full URL, or a bare YouTube video
 * id) shown in a web view, as no YouTube player SDK is used.
 */
public class YTPlayerAcitivty extends BaseActivity {

    /**
     * Read by ProductDetailSliderFragment when it opens this screen; the video starts from the
     * beginning.
     */
    public static final int INITIAL_VALUE = 0;

    public android.webkit.WebView webView;
    public String videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_player);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps page navigation inside this view instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());

        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        // Blank and whitespace-only extras close the screen. pageUrl receives the trimmed value.
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(pageUrl(videoUrl.trim()));
    }

    /**
     * A URL is loaded as given; anything else is taken as a YouTube video id.
     */
    public static String pageUrl(String video) {
        if (video.startsWith("http://") || video.startsWith("https://"))
            return video;
        return "https://www.youtube.com/watch?v=" + video;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen is left.
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
        AppController.getInstance().trackScreen("ProductVideoScreen");
        CrashReporter.getInstance().logMessage("Product Video View");
    }

    @Override
    public void onDestroy() {
        // After destroy the web view must not be used again.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
