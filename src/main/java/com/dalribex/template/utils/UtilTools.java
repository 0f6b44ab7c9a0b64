/*
 * Starts the system camera so it writes a photo to the temp path, and filters repeated taps on the
 * same view using static state shared by every caller.
 */
package com.dalribex.template.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;

import commonlibrary.utils.ImageUtil;

import java.io.File;

/**
 * 调用系统相机拍照，以及防止连续点击
 */
public class UtilTools {
    private static int lastClickId;
    private static long lastClickTime;

    /** 系统相机拍照，照片写到 ImageUtil.getTempPhotoPath()，请求码 2 */
    public static void getImageFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // file:// 的 Uri 在 API 24 起需要放宽 VM 策略才可交给相机
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageUtil.getTempPhotoPath())));
        // The caller's onActivityResult must match request code 2.
        activity.startActivityForResult(intent, 2);
    }

    /** 同一个 view 在 500 毫秒内再次点击时为 true */
    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastClickId && now - lastClickTime < 500;
        // The time is recorded even for rejected taps, so taps at 0, 300 and 900 ms give false,
        // true, false.
        lastClickId = viewId;
        lastClickTime = now;
        return fast;
    }
}
