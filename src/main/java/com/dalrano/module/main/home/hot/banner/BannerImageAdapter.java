/*
 * Builds each banner page as a full-size CompatImageView with 8 dp rounded corners and center-crop
 * scaling, wrapped in a BannerImageHolder. The class is abstract, so a subclass supplies the
 * binding of list items to that image.
 */
package com.dalrano.module.main.home.hot.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.imageloader.ui.imageview.CompatImageView;
import com.dalrano.base.utils.UIUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * main_home里帖子定义的 banner 的Adapter 类
 */
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        CompatImageView imageView = new CompatImageView(parent.getContext());
        imageView.setRadius(UIUtils.dip2px(parent.getContext(),8));
        // MATCH_PARENT both ways makes the image fill the whole banner page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
