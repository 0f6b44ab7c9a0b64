/*
 * Two independent steps for ID photos. compressToResolution reads a file at a power-of-two scale
 * so its pixel count fits a limit, and crop cuts the centre to card shape.
 */
package com.dalribex.template.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 证件照片的缩小读取和按证件比例裁剪
 */
public class BitmapUtils {
    /** 证件横向宽高比 16:10 */
    private static final int CARD_WIDTH = 16, CARD_HEIGHT = 10;

    /** 按 2 的倍数缩小读取，使宽乘高不超过 maxPixels */
    public static Bitmap compressToResolution(File file, long maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Example: a 4000 by 3000 photo with a limit of 2,000,000 gives 12,000,000 at 1, then
        // 3,000,000 at 2, then 750,000 at 4, so sampleSize is 4.
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** 居中裁成 16:10；已是这个比例时原样返回 */
    public static Bitmap crop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Cross-multiplying compares width/height with 16/10 without fractions. Images wider than
        // that lose their sides.
        if (width * CARD_HEIGHT > height * CARD_WIDTH) {
            // Example: a 2000 by 1000 image gives newWidth 1600, cut starting at x 200.
            int newWidth = height * CARD_WIDTH / CARD_HEIGHT;
            return Bitmap.createBitmap(bitmap, (width - newWidth) / 2, 0, newWidth, height);
        }
        if (width * CARD_HEIGHT < height * CARD_WIDTH) {
            // Example: a 1000 by 1000 image gives newHeight 625, cut starting at y 187.
            int newHeight = width * CARD_HEIGHT / CARD_WIDTH;
            return Bitmap.createBitmap(bitmap, 0, (height - newHeight) / 2, width, newHeight);
        }
        // Returns the same instance that was passed in, not a copy.
        return bitmap;
    }
}
