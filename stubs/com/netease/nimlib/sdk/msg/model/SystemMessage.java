// Stand-in for the IM SDK: a system message to the logged-in account (friend request, agreement, refusal).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type;
    private String fromAccount;
    private SystemMessageStatus status;
    private AddFriendNotify attach;

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    /** Local to this object; SystemMessageService.setSystemMessageStatus keeps it. */
    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }

    /** An AddFriendNotify for AddFriend messages. */
    public Object getAttachObject() {
        return attach;
    }
}
