package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * A plain screen that only opens and shows its title, with the text info() gives below it.
 */
abstract class SimpleActivity extends BaseActivity {

    String info() {
        return null;
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_simple_info)).setText(info());
    }
}
