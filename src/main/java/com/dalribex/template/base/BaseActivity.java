/*
 * Puts every subclass layout under a Toolbar built in code. setContentView makes a vertical root,
 * adds the toolbar and then the inflated layout stretched to fill the rest, and installs the
 * toolbar as the action bar with an up arrow. EventBus registration in onCreate and removal in
 * onDestroy bracket the activity's life. Small helpers cover toasts, empty-string checks and plain
 * activity starts.
 */
package com.dalribex.template.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalribex.template.R;
import com.dalribex.template.utils.ToastUtil;
import com.zalleria.library.Activity.SPIBaseActivity;

import commonlibrary.event.EventBus;

/**
 * 应用的 Activity 基类：内容放在标题栏下方，返回键关闭页面，并登记到 EventBus
 */
public abstract class BaseActivity extends SPIBaseActivity {
    /**
     * Null until setContentView runs, so setToolBarVisible and any subclass use of it must come
     * after.
     */
    Toolbar toolbar;

    public abstract void bindView(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate, so subscriber methods receive events from here until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so event delivery stops before the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The dark action bar overlay theme makes the toolbar's title and up arrow light against
        // the main color.
        toolbar = new Toolbar(new ContextThemeWrapper(this, R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        // The content is inflated against root without attaching. It is then added with height 0
        // and weight 1, so it takes all space left below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        // Must follow super.setContentView. The up arrow enabled here is handled by
        // onOptionsItemSelected, which finishes the activity.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setToolBarVisible(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE. GONE also gives the toolbar's height to the
        // content.
        toolbar.setVisibility(visibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void toast(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * True only for a non-null string with at least one character. A string of spaces counts as
     * not empty.
     */
    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public void gotoActivity(Class<?> cls) {
        // Starts cls with no extras and leaves this activity on the back stack.
        startActivity(new Intent(this, cls));
    }
}
