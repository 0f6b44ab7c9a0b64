/*
 * Shows advertisement images in a swipeable banner inside a dialog fragment, with the current
 * page's caption as the dialog title. The factory method puts the advertisement list into the
 * fragment arguments. onCreateView reads the list back, keeps only entries with an image path, and
 * passes their URLs to BannerLayout. It also keeps the title in step with the visible page and
 * opens a web page when a banner item with a link is tapped. Both the tv_know and ll_catenter
 * views close the dialog.
 */
package com.dalribex.template.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.AdveriseBean;
import com.dalribex.template.ui.activity.WebActivity;
import com.dalribex.template.utils.CommonUtil;
import com.zalleria.library.dialog.BaseFragmentDialog;
import com.zalleria.library.view.gallery.BannerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdversimentDialog extends BaseFragmentDialog implements View.OnClickListener {
    TextView tvKnow;
    LinearLayout llAddImage;
    TextView tvTitle;
    BannerLayout banner;
    LinearLayout llCatenter;
    private List<AdveriseBean.DataBean.ListBean> list;

    private static final int ADVERTISEMENT_ACTION_ID = 1;
    private Drawable gray; //灰色圆点
    private Drawable red; //红色圆点
    private ArrayList<ImageView> listImage;
    private List<Fragment> fragmentList;

    /**
     * Creates the dialog and stores the list in its arguments Bundle under "adversiment0", so the
     * framework keeps it when it recreates the fragment. The cast needs a List implementation that
     * is Serializable, such as ArrayList, or it throws ClassCastException.
     */
    public static final AdversimentDialog instanceAdversimentFragment(Activity activity, List<AdveriseBean.DataBean.ListBean> list) {
        AdversimentDialog adversimentDialog = new AdversimentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("adversiment0", (Serializable) list);
        adversimentDialog.setArguments(bundle);
        return adversimentDialog;
    }

    @Override
    public void bindView(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        llAddImage = (LinearLayout) v.findViewById(R.id.ll_add_image);
        tvKnow = (TextView) v.findViewById(R.id.tv_know);
        llCatenter = (LinearLayout) v.findViewById(R.id.ll_catenter);
        banner = (BannerLayout) v.findViewById(R.id.banner);
    }

    @Override
    public void bindView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_adversiment, null);
        bindView(view);
        gray = getResources().getDrawable(R.drawable.round_gray);  //灰色圆点
        red = getResources().getDrawable(R.drawable.round_red);     //红色圆点
        // Reads the list under the same key the factory used. getArguments() returns null unless
        // the dialog was created with arguments, so creating it any other way fails here.
        list = (List<AdveriseBean.DataBean.ListBean>) getArguments().getSerializable("adversiment0");
        List<String> listStr = new ArrayList();
        listImage = new ArrayList<>();
        // With a null or empty list, no banner images or banner listeners are set, and only the
        // two dismiss clicks are wired.
        if (list != null && list.size() > 0) {
            int size = list.size();
            List<AdveriseBean.DataBean.ListBean> shown = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AdveriseBean.DataBean.ListBean item = list.get(i);
                String imagePath = item.getImagesPath();
                // Entries with an empty image path add no page; list keeps only the entries that
                // have one, so a banner position is also their index.
                if (isNotEmpty(imagePath)) {
                    listStr.add(imagePath);
                    shown.add(item);
                }
                ImageView imageView = new ImageView(getActivity());
                listImage.add(imageView);
            }
            // Example: entries A (no image path), B and C give listStr [B, C] and list [B, C], so
            // banner position 1 maps to C.
            list = shown;
            banner.setOnImageLisnter(new BannerLayout.OnImageListener() {
                @Override
                public void onSetImage(String image, ImageView imageView, int defaultImage) {
                    // CENTER_INSIDE only shrinks an image to fit and keeps its aspect ratio, so
                    // large ads are not cropped.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    CommonUtil.loadNetImageOption(image, imageView, CommonUtil.OPTIONS_DEAFAULT);
                }
            });
            // When no entry has an image path, list is empty here and the title keeps its text
            // from the layout.
            if (list != null && list.size() > 0) {
                AdveriseBean.DataBean.ListBean itemSelected = list.get(0);
                tvTitle.setText(itemSelected.getImagesCaption());
            }
            banner.setViewUrls(listStr);
            banner.setOnPageChangeListener(new BannerLayout.OnPageChangeListener() {
                @Override
                public void onPageChangeListener(int position) {
                    if (list != null) {
                        // The banner position is used directly as an index into list.
                        AdveriseBean.DataBean.ListBean itemSelected = list.get(position);
                        if (itemSelected != null && tvTitle != null) {
                            tvTitle.setText(itemSelected.getImagesCaption());
                        }
                    }
                }
            });

            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Each link is appended to a fixed host prefix. TextUtils.isEmpty treats null
                    // and "" alike, so entries without a link ignore the tap.
                    String url = list.get(position).getImglink();
                    if (!TextUtils.isEmpty(url)) {
                        WebActivity.openWebView(getActivity(), "http://cars.example" + url);
                    }
                }
            });
        }

        tvKnow.setOnClickListener(this);
        llCatenter.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // Both views close the dialog the same way; neither records a choice.
        if (v.getId() == R.id.tv_know) {
            dismiss();
        } else if (v.getId() == R.id.ll_catenter) {
            dismiss();
        }
    }
}
