/*
 * Lets the user pick one image with the system content picker, copies it into the cache as a .jpg
 * file and sends it to the current session as an image message. onClick starts the picker and
 * onActivityResult receives its answer.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 从相册选一张图片发送
 */
public class ImageAction extends BaseAction {

    private static final int PICK_IMAGE = 1;

    public ImageAction() {
        super(R.drawable.nim_action_image, R.string.nim_input_panel_photo);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The host activity reads the high bits of this request code to find which action the
        // result belongs to.
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no content URI, sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = FileUtil.copyToCache(getActivity(), data.getData(), ".jpg");
        // A null file means the copy failed, so the user gets a toast and no message is sent.
        if (file == null) {
            ToastHelper.showToast(getActivity(), "读取图片失败");
            return;
        }
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
