package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;

/**
 * Order detail: shows the order id it is opened with.
 */
public class OrderLineDetailActivity extends BaseActivity {

    TextView tvInfo;

    public static void skipToOrderLineDetailActivity(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderLineDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public void bindView(View v) {
        tvInfo = (TextView) findViewById(R.id.tv_simple_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        bindView(null);
        tvInfo.setText("订单号：" + getIntent().getStringExtra("orderId"));
    }
}
