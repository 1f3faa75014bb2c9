// Stand-in for the IM SDK: the logged-in account's system messages, kept by the stand-in server.
package com.netease.nimlib.sdk.msg;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageService {
    SystemMessageService() {}

    public int querySystemMessageUnreadCountByType(List<SystemMessageType> types) {
        Integer count = ImLink.read("system/unread", Integer.class, "types", types);
        return count != null ? count : 0;
    }

    /** Newest first. */
    public List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit) {
        List<SystemMessage> messages = ImLink.read("system/list", new TypeToken<List<SystemMessage>>() {}.getType(),
                "types", types, "offset", offset, "limit", limit);
        return messages != null ? messages : new ArrayList<SystemMessage>();
    }

    public void resetSystemMessageUnreadCount() {
        ImLink.read("system/reset", Boolean.class);
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        ImLink.read("system/status", Boolean.class, "messageId", messageId, "status", status);
    }
}
