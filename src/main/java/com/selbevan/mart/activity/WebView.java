package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.os.Bundle;

import com.selbevan.mart.AppController;

import app.listeners.WebPageClient;
import app.session.CrashReporter;

/**
 * In-app web page (e.g. the "unsubscribe" deep link from HomeActivity), loaded from the
 * "webview_url" extra. Links stay inside the view through WebPageClient. The class name clashes
 * with android.webkit.WebView, so the view is named by its full name here.
 */
public class WebView extends BaseActivity {

    public android.webkit.WebView webView;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        // JavaScript and DOM storage are enabled so that scripts and web storage on the loaded
        // pages work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));

        url = getIntent().getStringExtra("webview_url");
        // Without a URL there is nothing to show.
        if (url == null || url.isEmpty()) {
            finish();
            // finish does not end onCreate. Returning keeps loadUrl from running with a null or
            // empty URL.
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * Back steps through the page history first, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("WebViewScreen");
        CrashReporter.getInstance().logMessage("Web View");
    }
}
