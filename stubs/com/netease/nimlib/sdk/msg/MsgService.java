// Stand-in for the IM SDK: sending, storing and reading messages and conversations on the stand-in server.
package com.netease.nimlib.sdk.msg;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.Callable;

public class MsgService {
    MsgService() {}

    /** The app's parser of custom attachments (its JSON comes back through it). */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImLink.sParser = parser;
    }

    /** Sends (resend is treated as a send); files go up to the server first. */
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        return ImLink.async(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ImLink.send(message, false, true);
                return null;
            }
        });
    }

    /** Keeps the message in the logged-in account's conversation only; notify tells the observers. */
    public InvocationFuture<Void> saveMessageToLocal(final IMMessage message, final boolean notify) {
        return ImLink.async(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ImLink.send(message, true, notify);
                return null;
            }
        });
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImLink.ask("recent/list", new TypeToken<List<RecentContact>>() {}.getType());
    }

    /** Up to limit messages of the anchor's conversation, older (QUERY_OLD) or newer than the anchor's time. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return ImLink.ask("message/list", new TypeToken<List<IMMessage>>() {}.getType(),
                "sessionId", anchor.getSessionId(), "sessionType", anchor.getSessionType(), "time", anchor.getTime(),
                "uuid", anchor.getUuid(), "old", direction == QueryDirectionEnum.QUERY_OLD, "limit", limit, "asc", asc);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        ImLink.read("recent/clear", Boolean.class, "sessionId", account, "sessionType", sessionType);
    }

    public int getTotalUnreadCount() {
        Integer count = ImLink.read("recent/unread", Integer.class);
        return count != null ? count : 0;
    }

    /** Fetches a received file to its getPathForSave(). */
    public AbortableFuture<Void> downloadAttachment(final IMMessage message, boolean thumb) {
        return ImLink.async(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ImLink.download(message);
                return null;
            }
        });
    }
}
