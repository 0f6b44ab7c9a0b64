/* Stand-in for glide-transformations' BlurTransformation (its Glide 3 build is outside code that can't be had): a plain box blur. */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Shrinks a bitmap by {@code sampling}, then blurs it with box passes of {@code radius} pixels.
 */
public class BlurTransformation implements Transformation<Bitmap> {
    private static final int PASSES = 2;
    private final BitmapPool pool;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        if (small != source) {
            small.recycle();
        }
        // The library blurs with its own blur routine instead of these repeated horizontal and
        // vertical box passes, so the pixels this stub produces only approximate the library's
        // result.
        for (int i = 0; i < PASSES; i++) {
            boxPass(px, w, h, false);
            boxPass(px, w, h, true);
        }
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (out == null) {
            out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return BitmapResource.obtain(out, pool);
    }

    /** Each pixel becomes the mean of each channel over its row (or column) neighbours within radius. */
    private void boxPass(int[] px, int w, int h, boolean vertical) {
        int lines = vertical ? w : h;
        int len = vertical ? h : w;
        int step = vertical ? w : 1;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = vertical ? l : l * w;
            for (int i = 0; i < len; i++) {
                line[i] = px[start + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                px[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
