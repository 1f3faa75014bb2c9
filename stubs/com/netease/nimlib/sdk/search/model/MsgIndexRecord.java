// Stand-in for the IM SDK: a full-text search hit (a message, or a conversation with its hit count).
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgIndexRecord {
    private int count;
    private IMMessage message;

    public int getCount() {
        return count;
    }

    public SessionTypeEnum getSessionType() {
        return message.getSessionType();
    }

    public String getSessionId() {
        return message.getSessionId();
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getText() {
        return message.getContent();
    }
}
