/*
 * Shows a web page on a plain-title screen, taking the URL and the title from the starting intent.
 * The customisation screens open it with a page on the server.
 */
package com.example.dxmarketaide.custom;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.dxmarketaide.R;

/**
 * Shows the page of the extra "urlAddress" under the extra "title".
 */
public class WebViewHtmlActivity extends PlainTitleActivity {

    @Override
    protected void initView() {
        super.initView();
        WebView webView = findViewById(R.id.wv_html);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("urlAddress"));
    }

    /**
     * This replaces the plain layout, so activity_web_view_html must contain wv_html.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view_html;
    }

    @Override
    protected String getAppBarTitle() {
        return getIntent().getStringExtra("title");
    }
}
