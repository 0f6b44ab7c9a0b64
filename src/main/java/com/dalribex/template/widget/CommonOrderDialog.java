/*
 * Builds a dialog with an icon, a message and two text buttons. Callers set text, colours and
 * callbacks through the setters, and one shared click listener runs the matching callback and then
 * dismisses, even when no callback is set.
 */
package com.dalribex.template.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.template.R;

/**
 * 带图标、内容和左右两个按钮的提示框；按钮先执行回调，再关闭
 */
public class CommonOrderDialog extends Dialog {
    private final ImageView ivIcon;
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    /**
     * Stays null until set; a null callback just means the button only closes the dialog.
     */
    private LeftBtnClick leftClick;
    private RightBtnClick rightClick;

    public CommonOrderDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, otherwise the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_order);
        ivIcon = (ImageView) findViewById(R.id.iv_common_order_icon);
        tvContent = (TextView) findViewById(R.id.tv_common_order_content);
        tvLeft = (TextView) findViewById(R.id.tv_common_order_left);
        tvRight = (TextView) findViewById(R.id.tv_common_order_right);
        // Callbacks are read at click time, so they can be set after the dialog is shown.
        View.OnClickListener click = v -> {
            if (v == tvLeft && leftClick != null) {
                leftClick.leftClick();
            }
            if (v == tvRight && rightClick != null) {
                rightClick.rightClick();
            }
            dismiss();
        };
        tvLeft.setOnClickListener(click);
        tvRight.setOnClickListener(click);
    }

    /** closeVisible：本框没有关闭按钮，忽略；iconVisible 和 iconRes 设置上方图标 */
    public void setCommonOrderIconVisible(boolean closeVisible, boolean iconVisible, int iconRes) {
        ivIcon.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        ivIcon.setImageResource(iconRes);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setLeftTitle(String title) {
        tvLeft.setText(title);
    }

    public void setRihtTitle(String title) {
        tvRight.setText(title);
    }

    public void setLeftTitleColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setRightTitleColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setLeftTitleVisible(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        tvLeft.setVisibility(visibility);
    }

    public void setLeftClick(LeftBtnClick leftClick) {
        this.leftClick = leftClick;
    }

    public void setRightClick(RightBtnClick rightClick) {
        this.rightClick = rightClick;
    }

    public interface LeftBtnClick {
        void leftClick();
    }

    public interface RightBtnClick {
        void rightClick();
    }
}
