package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.zalleria.library.IConfig;

/**
 * User agreement: shows the agreement page in a WebView.
 */
public class AgreeMentActivity extends BaseActivity {

    WebView webView;

    @Override
    public void bindView(View v) {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        bindView(null);
        WebActivity.load(webView, IConfig.AGREEMENT);
    }
}
