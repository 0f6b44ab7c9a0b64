/*
 * Builds a uniquely named JPEG path in the app's external pictures directory. It only names the
 * file; nothing is created on disk until something opens it for writing.
 */
package com.dalribex.template.camera;

import android.os.Environment;

import com.dalribex.template.MyApplication;

import java.io.File;

/**
 * 相机照片文件
 */
public class CommonUtils {

    /** 应用外部图片目录下的新 JPEG 文件：name 加时间戳 */
    public static File createImageFile(String name) {
        File dir = MyApplication.getMyApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Example: name idcard at time t in milliseconds gives idcard followed by t and .jpg. Two
        // calls within the same millisecond give the same name.
        return new File(dir, name + System.currentTimeMillis() + ".jpg");
    }
}
