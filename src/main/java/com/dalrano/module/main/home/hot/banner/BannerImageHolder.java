/*
 * Exposes the banner page view as a CompatImageView. The constructor casts the view it is given,
 * so it must be one.
 */
package com.dalrano.module.main.home.hot.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.imageloader.ui.imageview.CompatImageView;

/**
 * main_home里帖子定义的 banner 的ViewHolder 类
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {
    public CompatImageView imageView;

    public BannerImageHolder(View view) {
        super(view);
        this.imageView = (CompatImageView) view;
    }
}
