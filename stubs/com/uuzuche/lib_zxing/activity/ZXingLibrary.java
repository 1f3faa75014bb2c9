/*
 * Stand-in for ZXingLibrary (com.uuzuche:lib_zxing): the real one keeps the screen size for the camera
 * preview; there is no camera here, so there is nothing to keep.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
