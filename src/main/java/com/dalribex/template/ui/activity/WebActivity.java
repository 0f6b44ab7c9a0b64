/*
 * Loads a web page in a WebView. The address comes from url(), which reads the "url" extra that
 * openWebView sets, and subclasses in this package override url() to give a fixed address instead.
 */
package com.dalribex.template.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * Web page screen: a WebView (JavaScript on, links kept inside it) that loads the address it is opened with.
 */
public class WebActivity extends BaseActivity {

    public static void openWebView(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
    }

    String url() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load inside this WebView rather than leaving
        // for another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
    }
}
