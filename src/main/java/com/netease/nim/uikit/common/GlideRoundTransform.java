/*
 * Glide bitmap transformation that first center-crops the image to the requested size, then
 * redraws it through a bitmap shader as a rounded rectangle. The corner radius is turned from dp
 * to pixels once, in the constructor. It then drives equals, hashCode and the disk cache key, so
 * transforms with equal radii share cached results and different radii do not.
 */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片：先居中裁剪，再把四个角按给定半径（dp）切圆
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.netease.nim.uikit.common.GlideRoundTransform";

    private float mRadius;

    public GlideRoundTransform(Context context, int radius) {
        // Scales by the system display density, not the passed context, so radius 4 at density 3
        // gives 12 px.
        mRadius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Adds the pixel radius in thousandths, so 12 px adds 12000.
        return ID.hashCode() + (int) (mRadius * 1000);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Writes the radius as its four float bytes after the id bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
    }
}
