package com.dalribex.template.ui.activity;

import com.zalleria.library.IConfig;

/**
 * User agreement: shows the agreement page in a WebView.
 */
public class AgreeMentActivity extends WebActivity {

    @Override
    String url() {
        return IConfig.AGREEMENT;
    }
}
