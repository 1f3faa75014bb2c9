/*
 * Stand-in for Umeng's ShareAction (com.umeng.socialize): sharing needs the platform's app on the
 * device, and none is here, so share() tells the user it is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public void share() {
        Toast.makeText(mActivity, UMShareAPI.notInstalledMessage(mPlatform), Toast.LENGTH_SHORT).show();
    }
}
