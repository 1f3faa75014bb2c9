/*
 * Static helpers that load an image from any source Glide accepts into an ImageView, choosing a
 * circular crop or rounded corners through Glide request options.
 */
package com.netease.nim.uikit.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 头像获取
 */

public class GlideUtil {


    /**
     * 展示圆形图片
     * @param context
     * @param url
     * @param ivHead
     * @param errorPic
     */
    public static void displayCirclrImage(Context context, Object url, ImageView ivHead, int errorPic) {
        // The same drawable serves as both placeholder and error image; disabling the disk cache
        // and skipping the memory cache makes every call fetch the image again.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(errorPic)//这里注意，如果考虑缓存问题， 可以在这里单独处理
                .error(errorPic).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(context).load(url).apply(options).into(ivHead);
    }

    /**
     * 功  能：显示圆角图像
     * 参  数：@activity 显示图像的activity
     * 参  数：@url 图像的绝对地址
     * 参  数: @iv_alarm_head 显示图像组件 ImageView
     * 参  数: @radius   圆角大小
     */
    public static void displayRoundImage(Activity activity, Object url, int radius,ImageView iv_alarm_head) {
        // Rounding is left to GlideRoundTransform with the given radius; no cache options are set,
        // so Glide's default caching applies here.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(activity, radius));
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(iv_alarm_head);
    }

    public static void displayRoundImageFit(Activity activity, Object url, int radius,ImageView iv_item) {

        // The corner radius is passed to RoundedCorners, and override requests a 300 by 300 pixel
        // image whatever the ImageView's size, with fitCenter scaling the result.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).fitCenter().override(300,300);
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(iv_item);
    }

}
