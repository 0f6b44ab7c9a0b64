/*
 * Shows a message as a short Android toast through one shared instance that keeps no state between
 * calls.
 */
package commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短提示
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
