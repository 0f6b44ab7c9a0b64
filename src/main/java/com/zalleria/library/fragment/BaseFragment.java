/*
 * Base Fragment declaring two bindView hooks, with an empty-string check and a plain Activity
 * launcher.
 */
package com.zalleria.library.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment 基类：绑定视图、判空和跳转页面。
 */
public abstract class BaseFragment extends Fragment {

    public abstract void bindView(View v);

    public abstract void bindView();

    public boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public void gotoActivity(Class<?> cls) {
        // The fragment must be attached, since getActivity() supplies the Intent's context.
        startActivity(new Intent(getActivity(), cls));
    }
}
