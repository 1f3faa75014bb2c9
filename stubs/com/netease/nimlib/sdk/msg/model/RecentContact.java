// Stand-in for the IM SDK: one conversation of the logged-in account, with its last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A class here, unlike the SDK's interface; every getter but getUnreadCount reads the stored last
 * message.
 */
public class RecentContact {
    private IMMessage message;
    private int unreadCount;

    public String getContactId() {
        return message.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return message.getSessionType();
    }

    public String getFromAccount() {
        return message.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return message.getMsgType();
    }

    public String getContent() {
        return message.getContent();
    }

    public MsgAttachment getAttachment() {
        return message.getAttachment();
    }

    public long getTime() {
        return message.getTime();
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
