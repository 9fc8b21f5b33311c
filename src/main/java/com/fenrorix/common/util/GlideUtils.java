/*
 * Loads an image URL into an ImageView through Glide, showing the default head icon while loading
 * and when the load fails.
 */
package com.fenrorix.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorix.yxassessment.R;

/**
 * 图片加载
 */
public class GlideUtils {

    /**
     * 加载网络图片，加载中和失败时显示默认头像
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_head_url_empty)
                .error(R.mipmap.icon_head_url_empty)
                .into(imageView);
    }
}
