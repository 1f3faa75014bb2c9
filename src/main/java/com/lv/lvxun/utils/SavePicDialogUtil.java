/*
 * Shows a non-cancelable dialog with a percentage label and a progress bar for saving a picture.
 * showDownloadDialog inflates the layout, binds the two fields and sizes the window, and
 * setProgress updates both views after that. The AlertDialog is created once and reused, and
 * hideHintDialog is the only way the code closes it.
 */
package com.lv.lvxun.utils;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

public class SavePicDialogUtil {

    private AlertDialog mHintDialog;
    private BaseActivity mActivity;
    @BindView(R.id.tv_save_pic_dialog_progress)
    public TextView mTv_save_pic_dialog_progress;
    @BindView(R.id.pb_save_pic_dialog)
    public ProgressBar mPb_save_pic_dialog;

    public SavePicDialogUtil(BaseActivity mActivity) {
        this.mActivity = mActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        mHintDialog = builder.create();
    }

    public void showDownloadDialog() {

        View view = View.inflate(mActivity, R.layout.save_pic_dialog_view, null);
        // The fields are bound to this newly inflated view, so setProgress works only after
        // showDownloadDialog has run at least once.
        ButterKnife.bind(this, view);
        AutoUtils.autoSize(view);

        // The dialog is non-cancelable, so back presses and outside taps cannot close it while a
        // save is in progress.
        mHintDialog.setCancelable(false);
        mHintDialog.show();
        mHintDialog.setContentView(view);

        Window window = mHintDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 90% of the screen width, so a 1080-pixel-wide screen gives 972.
        lp.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(lp);
    }

    public void setProgress(int progress){
        // For example, a progress of 45 shows "45%" and fills the bar to 45.
        mTv_save_pic_dialog_progress.setText(progress+"%");
        mPb_save_pic_dialog.setProgress(progress);
    }

    public void hideHintDialog() {
        if(mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
    }

}
