/*
 * EditText subclass that adds nothing; its only constructor is the layout-inflation one that takes
 * attributes.
 */
package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框。
 */
public class ClearableEditText extends EditText {

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
