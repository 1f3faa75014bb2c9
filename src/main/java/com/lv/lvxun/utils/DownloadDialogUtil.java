/*
 * Shows a non-cancelable progress dialog while an APK downloads through OkHttpUtils into the
 * activity's external files directory, in a file named from the version number. showDownloadDialog
 * inflates and binds the layout, sets the title, starts the download, and shows the dialog at 90%
 * of screen width. The download callbacks update the bound progress views, dismiss the dialog, and
 * record the outcome in the mDownloadNewVersionSucc preference. That flag is cleared before each
 * download and set only on success when a listener is registered, and on failure the partial file
 * is deleted.
 */
package com.lv.lvxun.utils;

import android.app.AlertDialog;
import android.util.Log;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadDialogUtil {

    private BaseActivity mActivity;
    private AlertDialog mHintDialog;
    @BindView(R.id.tv_download_dialog_title)
    public TextView mTv_download_dialog_title;
    @BindView(R.id.tv_download_dialog_progress)
    public TextView mTv_download_dialog_progress;
    @BindView(R.id.pb_download_dialog)
    public ProgressBar mPb_download_dialog;
    /**
     * The callbacks rebuild the APK file name from this value, so showDownloadDialog sets it
     * before the download starts.
     */
    private String mVersionNum;

    public DownloadDialogUtil(BaseActivity activity){
        this.mActivity = activity;
        mHintDialog = new AlertDialog.Builder(mActivity).create();
    }


    // arg: versionNum:版本号;dowwnloadUrl:下载地址
    public void showDownloadDialog(String versionNum,String dowwnloadUrl){
        this.mVersionNum = versionNum;
        View contentView = View.inflate(mActivity, R.layout.download_dialog_view, null);
        // Binding must happen before the title is set and before startDownload, because the
        // progress callback writes into the bound views.
        ButterKnife.bind(this, contentView);
        AutoUtils.autoSize(contentView);
        // 设置标题
        mTv_download_dialog_title.setText("旅讯V" + versionNum);
        startDownload(dowwnloadUrl);
        mHintDialog.setCancelable(false);
        mHintDialog.show();
        mHintDialog.setContentView(contentView);
        Window window = mHintDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 90% of the screen in pixels, so a 1080 px screen gives 972.
        params.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(params);
    }


    private void startDownload(String url) {
        // The flag is reset to false first, so a success recorded by an earlier download does not
        // survive a new attempt that fails or is still running.
        SPUtil.getSPUtils(mActivity).save(SPUtil.mDownloadNewVersionSucc, false);
        OkHttpUtils.get().url(url).build()
                .execute(new FileCallBack(mActivity.getExternalFilesDir(null).
                                    getAbsolutePath(),"旅讯V" + mVersionNum + ".apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.showToast("新版本，下载失败~~");
                        hideHintDialog();

                        // 下载失败 -- 删除文件 以免对后续进行干扰
                        File file = new File(mActivity.getExternalFilesDir(null).
                                getAbsolutePath(), "旅讯V" + mVersionNum + ".apk");
                        if(file.exists()){
                            file.delete();
                        }
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        hideHintDialog();
                        if (onDownloadSuccListener != null){
                            // The success flag is saved only when a listener is set; without one,
                            // a finished download leaves the flag false.
                            SPUtil.getSPUtils(mActivity).save(SPUtil.mDownloadNewVersionSucc,true);
                            onDownloadSuccListener.onDownloadSucc();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        // progress is handled as a fraction, scaled to a whole percent by
                        // truncation, so 0.456 becomes 45.
                        float progress_percent = progress * 100;
                        int progress_int = (int) progress_percent;
                        Log.e("download_dev",progress_percent + "");
                        mTv_download_dialog_progress.setText(progress_int + "%");
                        mPb_download_dialog.setProgress(progress_int);

                    }
                });

    }
    public void hideHintDialog(){
        // The dialog is dismissed only while showing, so repeated calls from the callbacks and
        // from callers do nothing extra.
        if (mHintDialog != null && mHintDialog.isShowing()){
            mHintDialog.dismiss();
        }
    }


    /**
     * Reachable both directly and through the setter. It must be set before the download completes
     * for onDownloadSucc to fire and for the success flag to be saved.
     */
    public OnDownloadSuccListener onDownloadSuccListener;
    public interface OnDownloadSuccListener{
        void onDownloadSucc();
    }
    public void setOnDownloadSuccListener(OnDownloadSuccListener onDownloadSuccListener){
        this.onDownloadSuccListener = onDownloadSuccListener;
    }
}
