/*
 * Shows the fee estimate for one car passed in as a Serializable extra under "item"; the static
 * launcher puts it there, and info() reads it back into the text that the plain screen shows.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalribex.template.bean.GetCanCarListBean;

/**
 * Fee estimate: shows the model, plate and prices of the car it is opened with.
 */
public class PreFeeActivity extends SimpleActivity {

    public static void skipToPreFeeActivity(Activity activity, GetCanCarListBean.DataBean.ListBean item) {
        activity.startActivity(new Intent(activity, PreFeeActivity.class).putExtra("item", item));
    }

    @Override
    String info() {
        // The screen must be opened through skipToPreFeeActivity, because the text is built
        // straight from this extra.
        GetCanCarListBean.DataBean.ListBean item =
                (GetCanCarListBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
        return item.getCategoryName() + " " + item.getCarNum() + "\n"
                + item.getMinutePrice() + "元/分钟 + " + item.getKmsPrice() + "元/公里";
    }
}
