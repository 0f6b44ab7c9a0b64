/*
 * TextView for empty lists that shows centred fixed text. The text and gravity are set after
 * super, so they override any XML text.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 空列表时显示的“暂无数据”。
 */
public class NoDataView extends TextView {

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("暂无数据");
    }
}
