package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * 缴纳保证金: a plain screen that only opens and shows its title.
 */
public class MemberPayActivity extends BaseActivity {

    @Override
    public void bindView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
    }
}
