/*
 * Stand-in for Umeng's UMShareAPI (com.umeng.socialize): third-party sign-in needs the platform's app
 * on the device, and none is here, so getPlatformInfo reports to the listener that it is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // action 2: getting the platform's user info
                listener.onError(platform, 2, new Throwable(notInstalledMessage(platform)));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static String notInstalledMessage(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "没有安装QQ客户端";
            case SINA:
                return "没有安装新浪微博客户端";
            default:
                return "没有安装微信客户端";
        }
    }
}
