/*
 * Base DialogFragment that declares two bindView hooks and adds an empty-string check and a show
 * helper.
 */
package com.zalleria.library.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * DialogFragment 基类：绑定视图、判空和显示。
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    public abstract void bindView(View v);

    public abstract void bindView();

    public boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public void showFragmentDialog(FragmentActivity activity, DialogFragment dialog) {
        // The dialog's simple class name becomes its fragment tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
