/*
 * Shows and hides a small, undimmed loading popup over an Activity. One AlertDialog is created up
 * front and reused on every showLoading call, and a fresh loading layout is inflated each time.
 */
package com.lv.lvxun.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lv.lvxun.R;
import com.zhy.autolayout.utils.AutoUtils;

public class LoadingUtil {

    private Activity mActivity;
    private AlertDialog mLoadingDialog;

    public LoadingUtil(Activity mActivity) {
        this.mActivity = mActivity;
        mLoadingDialog = new AlertDialog.Builder(mActivity).create();
    }

    public void showLoading() {

        View view = View.inflate(mActivity, R.layout.loading_view, null);
        AutoUtils.autoSize(view);

        // The custom view is set after show because the AlertDialog builds its own content when
        // first shown; setting it afterwards replaces that content.
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 1 表示完全不透明，0表示完全透明
        lp.dimAmount = 0f;
        // Removing the background drops the default dialog frame, so only the inflated view is
        // visible.
        window.setBackgroundDrawable(null);
        // This gives a fixed box of 122 by 76 dp, converted to pixels for the current screen
        // density.
        lp.width = OtherUtil.dip2px(mActivity, 122);
        lp.height = OtherUtil.dip2px(mActivity, 76);
        window.setAttributes(lp);
    }

    /**
     * Dismissing only while the dialog is showing makes repeated or early calls harmless.
     */
    public void hideHintDialog() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
