/*
 * Lets the user pick a video with the system content picker and copies it into the cache as an
 * .mp4 file. It reads the video's duration, width and height with MediaMetadataRetriever, then
 * sends it to the current session as a video message.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 选一段短视频发送
 */
public class VideoAction extends BaseAction {

    private static final int PICK_VIDEO = 1;

    public VideoAction() {
        super(R.drawable.nim_action_video, R.string.nim_input_panel_video);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_VIDEO));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Without a cached copy there is nothing to send, so the user is told and the method
        // returns.
        File file = FileUtil.copyToCache(getActivity(), data.getData(), ".mp4");
        if (file == null) {
            ToastHelper.showToast(getActivity(), "读取视频失败");
            return;
        }
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A field that cannot be read stays 0. A parse failure partway keeps the fields read
        // before it: a duration of 5000 survives a bad width, and width and height then stay at 0.
        try {
            retriever.setDataSource(file.getPath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // 读不出信息时按 0 发送
        } finally {
            // Release sits in finally so the retriever is freed on both paths. An error while
            // releasing does not stop the message from being sent.
            try {
                retriever.release();
            } catch (Exception e) {
                // 忽略
            }
        }
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, file.getName()));
    }

    /**
     * Missing metadata maps to 0. A non-numeric value throws NumberFormatException, which is a
     * RuntimeException, so the caller's catch handles it.
     */
    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
