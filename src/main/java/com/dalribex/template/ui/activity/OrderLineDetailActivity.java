package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Order detail: shows the order id it is opened with.
 */
public class OrderLineDetailActivity extends SimpleActivity {

    public static void skipToOrderLineDetailActivity(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderLineDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    String info() {
        return "订单号：" + getIntent().getStringExtra("orderId");
    }
}
