/*
 * EditText that reports every text change to one listener: empty text calls clearContent, and
 * anything else passes the full current text to showContent. Only edits made after a listener is
 * set are reported.
 */
package com.zalleria.library.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框：内容清空时回调 clearContent，否则回调 showContent。
 */
public class SearcheViewEditText extends EditText {
    private OnContentListener listener;

    public SearcheViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set while the view is constructed is never reported, since the watcher is
                // added after super runs.
                if (listener == null) {
                    return;
                }
                if (s.length() == 0) {
                    listener.clearContent();
                } else {
                    // Called on every edit; typing "abc" calls it three times, with a, ab and abc.
                    listener.showContent(s.toString());
                }
            }
        });
    }

    public void setOnContentLisnter(OnContentListener listener) {
        this.listener = listener;
    }

    public interface OnContentListener {
        void clearContent();

        void showContent(String content);
    }
}
