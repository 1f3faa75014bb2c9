/*
 * Chat-panel action that starts an outgoing audio call to the account returned by getAccount(). A
 * tap first checks network connectivity through OtherUtil and stops with a toast when offline.
 * Otherwise it passes the account, that account's display name from UserInfoHelper and the audio
 * call type to AVChatKit.outgoingCall.
 */
package com.lv.lvxun.nim.action;

import android.widget.Toast;

import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 通话
 */
public class VoiceCallAction extends BaseAction {

    public VoiceCallAction(int titleId, int iconResId) {
        super(titleId, iconResId);
    }

    @Override
    public void onClick() {
        // The early return means no call is attempted at all without a connection.
        if (!OtherUtil.isNetConnected(getActivity())){
            Toast.makeText(getActivity(),  "网络无连接，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        AVChatKit.outgoingCall(getActivity(), getAccount(), UserInfoHelper.getUserDisplayName(getAccount()), AVChatType.AUDIO.getValue(), 1);
    }

}
