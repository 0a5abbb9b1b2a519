/*
 * Builds each banner page as a new ImageView that crops to fill. Glide loads the page's string,
 * the picture address, into it, and every call makes a fresh view.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: one image loaded from the page's picture URL.
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(imageView);
        return imageView;
    }
}
