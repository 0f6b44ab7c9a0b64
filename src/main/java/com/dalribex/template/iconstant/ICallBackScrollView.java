package com.dalribex.template.iconstant;

import android.widget.ScrollView;

/**
 * 把 Fragment 的 ScrollView 交给宿主
 */
public interface ICallBackScrollView {
    void onCallBackScrollView(ScrollView scrollView);
}
