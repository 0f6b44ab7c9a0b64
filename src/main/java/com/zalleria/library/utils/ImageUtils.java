/*
 * Image helpers: decode a picture file at reduced size, read its EXIF rotation, rotate a bitmap,
 * and save a bitmap as a JPEG in the app cache. The methods share no state. The angle from
 * readPictureDegree is in the form rotateBitmap takes, and bitmap2File needs BaseApplication to
 * have been created.
 */
package com.zalleria.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import commonlibrary.application.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的缩小读取、方向读取、旋转和存成文件
 */
public class ImageUtils {

    /** 按约 480x800 缩小读取图片，读不出时为 null */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves at least 480 wide and 800
        // high. For example, 2000x3000 gives 2 (1000x1500); 4 would give 500x750, which is below
        // 800, so it stops at 2.
        while (options.outWidth / (inSampleSize * 2) >= 480 && options.outHeight / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 照片的旋转角度，读不到时为 0 */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Normal, flipped and missing orientation values all map to 0.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // Rotates around the origin. createBitmap sizes the output to the rotated bounds, so 90 or
        // 270 swaps width and height, and the true flag filters the result.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 存成缓存目录下的新 JPEG 文件，失败时为 null */
    public static File bitmap2File(Bitmap bitmap) {
        try {
            // Each call makes a new, uniquely named img_*.jpg in the application's cache
            // directory.
            File file = File.createTempFile("img_", ".jpg", BaseApplication.getMyApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Uses quality 90. The stream is closed before the file is returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
