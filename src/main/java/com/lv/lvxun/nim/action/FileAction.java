/*
 * Chat-panel action that opens the file browser and sends the chosen local file as a file message
 * into the current session. onClick starts the browser for a result. onActivityResult reads the
 * path from the FileBrowserActivity.EXTRA_FILE_PATH extra.
 */
package com.lv.lvxun.nim.action;

import android.app.Activity;
import android.content.Intent;

import com.lv.lvxun.nim.FileBrowserActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 发送文件：从本地文件中选择一个文件，以文件消息发送
 */
public class FileAction extends BaseAction {

    private static final int mChoiceFileRequestCode = 1;

    public FileAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), FileBrowserActivity.class);
        getActivity().startActivityForResult(intent, makeRequestCode(mChoiceFileRequestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mChoiceFileRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra(FileBrowserActivity.EXTRA_FILE_PATH);
        // With no path in the result there is no file, so nothing is sent.
        if (path == null) {
            return;
        }
        File file = new File(path);
        // The file's own name, without its directory, becomes the display name of the file
        // message.
        sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
