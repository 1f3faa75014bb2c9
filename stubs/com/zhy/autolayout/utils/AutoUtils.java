/*
 * Stand-in for AutoUtils (com.zhy:autolayout): scales a view's layout values, written in pixels of the
 * design size (manifest meta-data design_width / design_height), to the screen. autoSize scales the
 * view's width and height; auto also its margins, padding and, for a TextView, its text size.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    private static int sDesignWidth;
    private static int sDesignHeight;

    public static void auto(View view) {
        autoSize(view);
        float w = widthRatio(view.getContext());
        float h = heightRatio(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = (int) (mlp.leftMargin * w);
            mlp.rightMargin = (int) (mlp.rightMargin * w);
            mlp.topMargin = (int) (mlp.topMargin * h);
            mlp.bottomMargin = (int) (mlp.bottomMargin * h);
            view.setLayoutParams(mlp);
        }
        view.setPadding((int) (view.getPaddingLeft() * w), (int) (view.getPaddingTop() * h),
                (int) (view.getPaddingRight() * w), (int) (view.getPaddingBottom() * h));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * h);
        }
    }

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Each call scales the current values again, so a view passed twice is scaled twice;
        // autolayout tags a view on its first autoSize and skips it on later calls.
        if (lp.width > 0) {
            lp.width = (int) (lp.width * widthRatio(view.getContext()));
        }
        if (lp.height > 0) {
            lp.height = (int) (lp.height * heightRatio(view.getContext()));
        }
        view.setLayoutParams(lp);
    }

    private static float widthRatio(Context context) {
        readDesignSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return sDesignWidth > 0 ? dm.widthPixels * 1.0f / sDesignWidth : 1f;
    }

    private static float heightRatio(Context context) {
        readDesignSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return sDesignHeight > 0 ? dm.heightPixels * 1.0f / sDesignHeight : 1f;
    }

    private static void readDesignSize(Context context) {
        if (sDesignWidth > 0) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                sDesignWidth = meta.getInt("design_width");
                sDesignHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
