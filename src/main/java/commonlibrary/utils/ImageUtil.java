/*
 * Builds the fixed path of the temporary camera photo; it needs BaseApplication to have been
 * created.
 */
package commonlibrary.utils;

import android.content.Context;

import commonlibrary.application.BaseApplication;

import java.io.File;

/**
 * 图片路径工具
 */
public class ImageUtil {

    /** 拍照用的固定临时文件路径 */
    public static String getTempPhotoPath() {
        Context context = BaseApplication.getMyApplication();
        // Uses the app-specific external directory, falling back to the internal cache when that
        // directory is null; every call gives the same file name.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "temp_photo.jpg").getAbsolutePath();
    }
}
