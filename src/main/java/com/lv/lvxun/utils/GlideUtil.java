/*
 * Loads images into ImageViews with Glide in three shapes: a circle-cropped avatar, a
 * center-cropped image with rounded corners, and a fit-centered image with rounded corners. The
 * first two prefix relative string paths with the image server address, skip the memory cache and
 * cache all variants on disk. The third loads url as given, with Glide's default caching.
 */
package com.lv.lvxun.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lv.lvxun.R;
import com.lv.lvxun.widget.GlideRoundTransform;

public class GlideUtil {

    public static void displayCirclrImage(Context context, Object url,ImageView headView) {

        // 相对路径补全为图片服务器地址
        if (url instanceof String && !((String)url).contains("http")){
            url = "http://image-host.example/" +  url;
        }

        // The default avatar is shown both while loading and on failure.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        Glide.with(context).load(url).apply(requestOptions).into(headView);
    }

    public static void displayRoundImage(Context context,Object url,int raudis,ImageView imageView){

        // 相对路径补全为图片服务器地址
        if (url instanceof String && !((String)url).contains("http")){
            url =   "http://image-host.example/" +  url;
        }

        // Images are sized to a fixed 464x544, center-cropped, and then rounded by
        // GlideRoundTransform using raudis.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .override(464,544)
                .transform(new GlideRoundTransform(context,raudis))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void displayRoundImageFit(Activity activity, Object url, int raudis, ImageView imageView){

        // Corners are rounded with Glide's own RoundedCorners, and the image is fitted to at most
        // 300x300.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(raudis)).
                fitCenter().
                override(300,300);

        Glide.with(activity)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
}
