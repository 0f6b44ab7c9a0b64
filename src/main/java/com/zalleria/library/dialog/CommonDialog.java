/*
 * Collects a message, two button titles, a right-button colour and callbacks. show() then builds a
 * fresh AlertDialog from the current values each time it is called.
 */
package com.zalleria.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框：内容加左右两个按钮，按钮先执行回调再关闭。
 */
public class CommonDialog {
    private final Context context;
    private String content;
    private String leftTitle;
    private String rightTitle;
    private int rightColor;
    private CallBackListener leftListener;
    private CallBackListener rightListener;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets only the title and keeps any listener set earlier.
     */
    public void setLeftTitle(String title) {
        leftTitle = title;
    }

    public void setLeftButton(String title, CallBackListener listener) {
        leftTitle = title;
        leftListener = listener;
    }

    public void setRightButton(String title, CallBackListener listener) {
        setRightButton(title, 0, listener);
    }

    /** title 为 null 时不显示右按钮；color 为 0 时用默认颜色 */
    public void setRightButton(String title, int color, CallBackListener listener) {
        rightTitle = title;
        rightColor = color;
        rightListener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
        if (leftTitle != null) {
            // The left title becomes the negative button and the right title the positive one, and
            // a null title leaves that button out. AlertDialog dismisses itself after either
            // button's listener runs.
            builder.setNegativeButton(leftTitle, click(leftListener));
        }
        if (rightTitle != null) {
            builder.setPositiveButton(rightTitle, click(rightListener));
        }
        AlertDialog dialog = builder.show();
        if (rightTitle != null && rightColor != 0) {
            // getButton only works once the dialog is shown, so the colour is applied after
            // show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(rightColor);
        }
    }

    private DialogInterface.OnClickListener click(final CallBackListener listener) {
        // A null listener makes the button just close the dialog.
        return (dialog, which) -> {
            if (listener != null) {
                listener.callBack();
            }
        };
    }

    public interface CallBackListener {
        void callBack();
    }
}
