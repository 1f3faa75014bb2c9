/*
 * Shows one file message's icon, name and size, and turns a single button into either a download
 * action or an open action. The message arrives as a Serializable extra, and its FileAttachment
 * supplies the name, size and local path. Whether a file exists at that path decides the button.
 * When the file is missing, a tap downloads it through MsgService. Once it is present, a tap hands
 * it to another app through FileProvider. updateCommitState relabels the button after every
 * download outcome.
 */
package com.lv.lvxun.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.nim.FileIcons;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Locale;

/**
 * 文件消息：显示文件名和大小，未下载时下载附件，已下载时用其他应用打开
 */
public class FileDownloadActivity extends BaseActivity {

    @BindView(R.id.iv_file_download_icon)
    public ImageView mIv_file_download_icon;
    @BindView(R.id.tv_file_download_name)
    public TextView mTv_file_download_name;
    @BindView(R.id.tv_file_download_size)
    public TextView mTv_file_download_size;
    @BindView(R.id.tv_file_download_commit)
    public TextView mTv_file_download_commit;

    private IMMessage mMessage;
    private FileAttachment mFileAttachment;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_file_download;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("文件");

        // The extra must hold a message whose attachment is a FileAttachment; anything else fails
        // at the cast below.
        mMessage = (IMMessage) getIntent().getSerializableExtra("message");
        mFileAttachment = (FileAttachment) mMessage.getAttachment();

        String displayName = mFileAttachment.getDisplayName();
        mIv_file_download_icon.setImageResource(FileIcons.smallIcon(displayName));
        mTv_file_download_name.setText(OtherUtil.checkStr(displayName));
        mTv_file_download_size.setText(FileUtil.formatFileSize(mFileAttachment.getSize()));

        updateCommitState();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_file_download_commit})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_file_download_commit:
                // Existence is checked again on each tap rather than read from the label, so the
                // action matches what is on disk at that moment.
                if (isDownloaded()) {
                    openFile();
                } else {
                    downloadFile();
                }
                break;
        }
    }

    /**
     * 本机有该文件（自己发送的文件或已下载的文件）
     */
    private boolean isDownloaded() {
        return AttachmentStore.isFileExist(mFileAttachment.getPath());
    }

    private void updateCommitState() {
        // Re-enabling here undoes the disable in downloadFile, so every download outcome leaves a
        // usable button.
        mTv_file_download_commit.setEnabled(true);
        mTv_file_download_commit.setText(isDownloaded() ? "用其他应用打开" : "下载");
    }

    /**
     * 下载附件
     */
    private void downloadFile() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // The button stays disabled while the download runs, so repeated taps cannot start a
        // second one. Each of the three callbacks restores it.
        mTv_file_download_commit.setEnabled(false);
        mTv_file_download_commit.setText("下载中...");
        // false asks for the full file rather than a thumbnail. On success the file sits at the
        // attachment's path, where isDownloaded then finds it.
        NIMClient.getService(MsgService.class).downloadAttachment(mMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                updateCommitState();
            }

            @Override
            public void onFailed(int code) {
                showToast("下载失败");
                updateCommitState();
            }

            @Override
            public void onException(Throwable exception) {
                showToast("下载异常");
                updateCommitState();
            }
        });
    }

    /**
     * 用其他应用打开已下载的文件
     */
    private void openFile() {
        File file = new File(mFileAttachment.getPath());
        String displayName = OtherUtil.checkStr(mFileAttachment.getDisplayName());
        String extension = displayName.contains(".") ? displayName.substring(displayName.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault()) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            // The authority must match a FileProvider declared for the app. getUriForFile throws
            // if the file lies outside its configured paths, and startActivity throws if no app
            // handles the intent. Both cases end in the same toast.
            Uri uri = FileProvider.getUriForFile(mActivity, "com.lv.lvxun.fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
            // Without this grant, the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            showToast("没有可以打开该文件的应用");
        }
    }
}
