/*
 * Shows a short message through the shared library's ToastUtils singleton.
 */
package com.dalribex.template.utils;

import android.content.Context;

import commonlibrary.utils.ToastUtils;

/**
 * 短提示，交给公共库的 ToastUtils
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        ToastUtils.getInstance().showToast(context, message);
    }
}
