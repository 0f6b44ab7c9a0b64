/*
 * Base Activity that registers each instance with AppManager from creation to destruction and owns
 * at most one loading ProgressDialog.
 */
package com.zalleria.library.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalleria.library.utils.AppManager;

/**
 * Activity 基类：登记到 AppManager，并提供网络加载框
 */
public class SPIBaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps a showing dialog from leaking its window.
        dismissDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showDialog(SPIBaseActivity activity, boolean cancelable) {
        // A second call while a dialog is showing does nothing, so nested loads show a single
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared either way so the next showDialog builds a fresh dialog.
        loadingDialog = null;
    }
}
