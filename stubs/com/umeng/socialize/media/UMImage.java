/*
 * Stand-in for Umeng's UMImage (com.umeng.socialize.media): an image to share (sharing is not
 * available here, so it is only held).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
