package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * Web page screen: a WebView that loads the address it is opened with.
 */
public class WebActivity extends BaseActivity {

    WebView webView;

    public static void openWebView(Context context, String url) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("url", url);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * Loads url in webView with JavaScript on, keeping links inside it.
     */
    static void load(WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void bindView(View v) {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        bindView(null);
        load(webView, getIntent().getStringExtra("url"));
    }
}
