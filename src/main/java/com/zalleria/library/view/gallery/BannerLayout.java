/*
 * Image carousel: a full-size ViewPager shows one ImageView per URL given to setViewUrls. The view
 * never loads images itself; it hands each URL and ImageView to OnImageListener, and it reports
 * page selection and taps by index to the other two listeners. Set the image listener before
 * setViewUrls, because onSetImage runs only while pages are built. The click and page listeners
 * are read at event time, so they can be set at any point.
 */
package com.zalleria.library.view.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个图片地址一页，翻页和点击通过监听回调。
 */
public class BannerLayout extends RelativeLayout {
    private final ViewPager pager;
    private OnImageListener imageListener;
    private OnPageChangeListener pageChangeListener;
    private OnBannerItemClickListener itemClickListener;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only onPageSelected is forwarded; scroll and state callbacks are ignored.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChangeListener(position);
                }
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        // All pages are built up front and kept for the adapter's lifetime, so each URL has
        // exactly one ImageView that is reused whenever its page returns.
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // A captured copy of the index, so each click reports its own page. An empty list
            // gives an adapter with no pages.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            if (imageListener != null) {
                // The default image is passed as 0.
                imageListener.onSetImage(urls.get(i), imageView, 0);
            }
            pages.add(imageView);
        }
        // Each call installs a new adapter that replaces any previous one.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt page; destroyItem removes that same view, so it can be added
                // again when the page comes back.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnImageLisnter(OnImageListener listener) {
        imageListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnImageListener {
        void onSetImage(String url, ImageView imageView, int defaultImage);
    }

    public interface OnPageChangeListener {
        void onPageChangeListener(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
