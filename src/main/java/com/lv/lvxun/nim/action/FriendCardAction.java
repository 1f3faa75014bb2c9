/*
 * Chat-panel action that opens the friend chooser and sends the picked friend as a business-card
 * custom message. onClick starts the chooser for a result. onActivityResult reads the
 * FriendCardAttachment returned as a Serializable extra under "friendCardAttachment".
 */
package com.lv.lvxun.nim.action;

import android.app.Activity;
import android.content.Intent;

import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发送好友名片：选择一位好友，以名片消息发送
 */
public class FriendCardAction extends BaseAction {

    private static final int mChoiceFriendRequestCode = 1;

    public FriendCardAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), ChoiceOneFriendActivity.class);
        // The chooser receives "type" = "friendCard" as an extra.
        intent.putExtra("type", "friendCard");
        getActivity().startActivityForResult(intent, makeRequestCode(mChoiceFriendRequestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, results for other requests and results with no Intent are ignored.
        if (requestCode != mChoiceFriendRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        FriendCardAttachment friendCardAttachment = (FriendCardAttachment) data.getSerializableExtra("friendCardAttachment");
        // "[个人名片]" goes with the attachment as the message's text content.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "[个人名片]", friendCardAttachment));
    }
}
