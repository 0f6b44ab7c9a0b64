package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Fee explanation: a plain screen that only opens and shows its title.
 */
public class FeeInfoActivity extends SimpleActivity {

    public static void skipToFeeInFoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeeInfoActivity.class));
    }
}
