/*
 * Thin subclass that passes the context and radius straight to the IM UI kit's GlideRoundTransform
 * and adds no behaviour of its own.
 */
package com.lv.lvxun.widget;

import android.content.Context;

/**
 * Glide圆角变换，圆角半径单位为dp（与IM界面共用同一实现）
 */
public class GlideRoundTransform extends com.netease.nim.uikit.common.GlideRoundTransform {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius);
    }
}
