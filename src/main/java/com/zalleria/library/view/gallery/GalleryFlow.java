package com.zalleria.library.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动选择的画廊。
 */
public class GalleryFlow extends Gallery {
    private boolean selecting;

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A selection listener may select again (TimeHomeRentalDialogFragment does); where the listener is told
     * from inside setSelection itself (Robolectric's host does so), that nested call is already in progress.
     */
    @Override
    public void setSelection(int position) {
        if (selecting) {
            return;
        }
        selecting = true;
        try {
            super.setSelection(position);
        } finally {
            selecting = false;
        }
    }
}
