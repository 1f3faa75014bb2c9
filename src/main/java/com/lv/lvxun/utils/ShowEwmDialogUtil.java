/*
 * Shows a dialog with a QR-style code image for the given value, plus save and share buttons. Each
 * showEwmDialog call inflates the layout, binds the image and click handlers, renders the code
 * into the image and sizes the window. A tap on save or share first closes the dialog and then
 * notifies the optional listener. The AlertDialog is created once and reused.
 */
package com.lv.lvxun.utils;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowEwmDialogUtil {

    /**
     * This is optional, and with no listener set the buttons still close the dialog.
     */
    private OnShowEwmSaveShareClickListener onShowEwmSaveShareClickListener;
    private AlertDialog mHintDialog;
    private BaseActivity mActivity;
    @BindView(R.id.iv_mine_ewm)
    public ImageView mIv_mine_ewm;

    public interface OnShowEwmSaveShareClickListener {
        void onShowEwmSaveClick();

        void onShowEwmShareClick();
    }

    public void setOnShowEwmSaveShareClickListener(OnShowEwmSaveShareClickListener onShowEwmSaveShareClickListener) {
        this.onShowEwmSaveShareClickListener = onShowEwmSaveShareClickListener;
    }

    public ShowEwmDialogUtil(BaseActivity mActivity) {
        this.mActivity = mActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        mHintDialog = builder.create();
    }

    public void showEwmDialog(String codeUrl) {

        View view = View.inflate(mActivity, R.layout.show_ewm_dialog_view, null);
        // This binds the image field and routes taps on the save and share views to click, once
        // per newly inflated view.
        ButterKnife.bind(this, view);
        AutoUtils.autoSize(view);

        // The image encodes "addFriend-" followed by codeUrl at 200 by 200 pixels, and the null
        // argument means no logo is drawn in the centre.
        Bitmap ewmImg = CodeUtils.createImage("addFriend-" + codeUrl, 200, 200, null);
        mIv_mine_ewm.setImageBitmap(ewmImg);

        // The dialog is cancelable, so back presses close it as well as the two buttons do.
        mHintDialog.setCancelable(true);
        mHintDialog.show();
        mHintDialog.setContentView(view);

        Window window = mHintDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 80% of the screen width, so 1080 pixels gives 864.
        lp.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    @OnClick({R.id.ll_mine_ewm_save, R.id.ll_mine_ewm_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_ewm_save:
                hideHintDialog();
                if (onShowEwmSaveShareClickListener != null) {
                    onShowEwmSaveShareClickListener.onShowEwmSaveClick();
                }
                break;
            case R.id.ll_mine_ewm_share:
                hideHintDialog();
                if (onShowEwmSaveShareClickListener != null) {
                    onShowEwmSaveShareClickListener.onShowEwmShareClick();
                }
                break;
            default:
                break;
        }
    }

    public void hideHintDialog() {
        if (mHintDialog != null && mHintDialog.isShowing()) {
            mHintDialog.dismiss();
        }
    }

}
