/*
 * Replaces Glide's GlideUrl-to-stream loading with a loader that builds each HttpUrlFetcher from
 * the rewritten address string; builder options and teardown are left empty.
 */
package commonlibrary.volley;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 图片请求与 Volley 队列一样按 rental.api.base 改写地址（见 RequestManager）
 */
public class RewriteGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registering for the GlideUrl to InputStream pair puts this factory in place of the one
        // Glide had for that pair.
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // A new GlideUrl is built from the rewritten string on every load; the requested
                // width and height are not used.
                return (url, width, height) -> new HttpUrlFetcher(new GlideUrl(RequestManager.rewrite(url.toStringUrl())));
            }

            @Override
            public void teardown() {
            }
        });
    }
}
