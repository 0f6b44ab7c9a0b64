package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * Fee explanation: a plain screen that only opens and shows its title.
 */
public class FeeInfoActivity extends BaseActivity {

    public static void skipToFeeInFoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeeInfoActivity.class));
    }

    @Override
    public void bindView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
    }
}
