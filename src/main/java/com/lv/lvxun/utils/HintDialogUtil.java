/*
 * Shows a reusable confirm dialog whose title, message and two buttons come from the caller, and
 * reports button clicks to a listener along with a caller-chosen type code. Each showHintDialog
 * call inflates a fresh layout, rebinds the views, applies the text and visibility, shows the
 * dialog, and sizes it to 80% of screen width. click passes back the type stored by the latest
 * show, so one instance can serve several prompts in an activity.
 */
package com.lv.lvxun.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.zhy.autolayout.utils.AutoUtils;

public class HintDialogUtil {

    private Activity mActivity;
    private AlertDialog mHintDialog;
    /**
     * This value is overwritten on each show and echoed to the listener, so if two prompts
     * overlap, only the latest type is reported.
     */
    private int mHintDialogType;

    @BindView(R.id.tv_commit_hint_dialog_title)
    public TextView mTv_commit_hint_dialog_title;
    @BindView(R.id.tv_commit_hint_dialog_msg)
    public TextView mTv_commit_hint_dialog_msg;
    @BindView(R.id.tv_commit_hint_dialog_commit)
    public TextView mTv_commit_hint_dialog_commit;
    @BindView(R.id.tv_commit_hint_dialog_cancel)
    public TextView mTv_commit_hint_dialog_cancel;

    public HintDialogUtil(Activity activity){
        this.mActivity = activity;
        mHintDialog = new AlertDialog.Builder(mActivity).create();
    }


    /**title:弹出框标题  hintMsg:提示信息   canCancel:是否可以取消  commitStr:确认文字  cancelStr:取消文字
     * type:后期如果一个Activity 里面多个地方调用到 HintDialog ,更易于区分
     *
     * note :文字为null的不显示
     */
    public void showHintDialog(String title,String hintMsg,boolean canCancel,String commitStr,String cancelStr,int type){
        mHintDialogType = type;
        View contentView = View.inflate(mActivity, R.layout.hint_dialog_view, null);
        ButterKnife.bind(this, contentView);

        AutoUtils.autoSize(contentView);
        mTv_commit_hint_dialog_msg.setText(hintMsg);
        // A null string hides its view, while an empty string still shows the view with no text.
        mTv_commit_hint_dialog_cancel.setVisibility(cancelStr != null ? View.VISIBLE : View.GONE);
        mTv_commit_hint_dialog_commit.setVisibility(commitStr != null ? View.VISIBLE : View.GONE);
        mTv_commit_hint_dialog_title.setVisibility(title != null ? View.VISIBLE : View.GONE);

        mTv_commit_hint_dialog_title.setText( title == null ? "" : title);
        mTv_commit_hint_dialog_cancel.setText(cancelStr == null ? "" : cancelStr);
        mTv_commit_hint_dialog_commit.setText(commitStr == null ? "" : commitStr);
        // canCancel decides whether the dialog can be dismissed without pressing either button.
        mHintDialog.setCancelable(canCancel);
        mHintDialog.show();
        mHintDialog.setContentView(contentView);
        Window window = mHintDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen in pixels, so a 1080 px screen gives 864.
        params.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
    }
    public void hideHintDialog(){
        if (mHintDialog != null && mHintDialog.isShowing()){
            mHintDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_commit_hint_dialog_commit, R.id.tv_commit_hint_dialog_cancel})
    public void click(View view){
        // Clicks that OtherUtil.isFastClick rejects are dropped before either button is handled.
        if (OtherUtil.isFastClick())return;
        switch (view.getId()){
            case R.id.tv_commit_hint_dialog_cancel:
                // Cancel dismisses the dialog before notifying the listener, and it dismisses even
                // when no listener is set.
                hideHintDialog();
                if (onHintDialogCommitClickListener != null){
                    onHintDialogCommitClickListener.onHintDialogCancelClick(mHintDialogType);
                }
                break;
            case R.id.tv_commit_hint_dialog_commit:
                // 确认后是否关闭弹框，由 onHintDialogCommitClick 里面进行处理
                if (onHintDialogCommitClickListener != null){
                    onHintDialogCommitClickListener.onHintDialogCommitClick(mHintDialogType);
                }
                break;
        }
    }

    /**
     * One listener receives both buttons. Without it, a commit click does nothing and the dialog
     * stays open.
     */
    private OnHintDialogCommitClickListener onHintDialogCommitClickListener;
    public interface OnHintDialogCommitClickListener{
        void onHintDialogCommitClick(int type);
        void onHintDialogCancelClick(int type);
    }
    public void setOnHintDialogCommitClickListener(OnHintDialogCommitClickListener onHintDialogCommitClickListener){
        this.onHintDialogCommitClickListener = onHintDialogCommitClickListener;
    }
}
