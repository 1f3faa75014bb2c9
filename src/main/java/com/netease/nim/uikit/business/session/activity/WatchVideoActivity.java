/*
 * Plays the video attached to one chat message in a VideoView and can copy the video file into the
 * system image folder. The message arrives as a serialized intent extra from start. onCreate plays
 * at once when the attachment already has a local path; otherwise it asks the message service to
 * download the attachment and plays from the download callback. getPath is read fresh each time,
 * so once the download has filled in the path, both play and the save button see it.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 播放视频消息（收到的视频先下载），右上角保存到相册目录
 */
public class WatchVideoActivity extends AppCompatActivity {

    /**
     * Intent key shared by start and onCreate for the serialized message.
     */
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    @BindView(R.id.iv_title_bar_back)
    ImageView mIv_title_bar_back;
    @BindView(R.id.tv_title_bar_name)
    TextView mTv_title_bar_name;
    @BindView(R.id.tv_title_bar_right_menu)
    TextView mTv_title_bar_right_menu;
    @BindView(R.id.iv_title_bar_right_menu)
    ImageView mIv_title_bar_right_menu;

    /**
     * Looked up with findViewById in onCreate rather than bound, so every later use assumes
     * onCreate has run.
     */
    private VideoView mVv_watch_video;

    private Unbinder mUnbinder;

    /**
     * Set once in onCreate; getPath, play and menu all read its attachment.
     */
    private IMMessage mMessage;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_video_activity);
        mUnbinder = ButterKnife.bind(this);
        mTv_title_bar_name.setText("视频");
        // The text menu is hidden, and the save icon set on the next line is the one whose clicks
        // reach menu.
        mTv_title_bar_right_menu.setVisibility(View.GONE);
        mIv_title_bar_right_menu.setImageResource(R.drawable.nim_video_save);
        mVv_watch_video = (VideoView) findViewById(R.id.vv_watch_video);
        // The MediaController gives play, pause and seek controls over the VideoView.
        mVv_watch_video.setMediaController(new MediaController(this));

        mMessage = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (getPath() != null) {
            play();
        } else {
            // On success play is called, which rereads the path; on failure or exception only a
            // toast is shown and nothing plays.
            NIMClient.getService(MsgService.class).downloadAttachment(mMessage, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    play();
                }

                @Override
                public void onFailed(int code) {
                    ToastHelper.showToast(WatchVideoActivity.this, "视频下载失败");
                }

                @Override
                public void onException(Throwable exception) {
                    ToastHelper.showToast(WatchVideoActivity.this, "视频下载失败");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the views are unbound.
        mVv_watch_video.stopPlayback();
        mUnbinder.unbind();
        super.onDestroy();
    }

    private String getPath() {
        FileAttachment attachment = (FileAttachment) mMessage.getAttachment();
        return attachment == null ? null : attachment.getPath();
    }

    private void play() {
        // Guards the download callback, which can arrive after the screen is closing; a null path
        // leaves nothing to play.
        if (isFinishing() || getPath() == null) {
            return;
        }
        mVv_watch_video.setVideoPath(getPath());
        mVv_watch_video.start();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void back(View view) {
        finish();
    }

    /**
     * 保存视频
     */
    @OnClick(R.id.iv_title_bar_right_menu)
    public void menu(View view) {
        String path = getPath();
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showToast(this, "视频还未下载完成");
            return;
        }
        // The copy keeps the source file name, so saving the same video again writes over the
        // earlier copy.
        File target = new File(StorageUtil.getSystemImagePath() + new File(path).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the file. Only count bytes are written because the
            // last read is usually short: a 20000-byte file is copied as 8192, 8192 and 3616
            // bytes.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            ToastHelper.showToast(this, "视频已保存到" + target.getAbsolutePath());
        } catch (IOException e) {
            ToastHelper.showToast(this, "保存失败");
        } finally {
            // Both streams are closed whether the copy succeeded or not; either may still be null
            // if opening failed.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
