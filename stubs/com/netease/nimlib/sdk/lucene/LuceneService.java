// Stand-in for the IM SDK: full-text search of the logged-in account's text messages, done by the stand-in server.
package com.netease.nimlib.sdk.lucene;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.lang.reflect.Type;
import java.util.List;

public class LuceneService {
    private static final Type LIST = new TypeToken<List<MsgIndexRecord>>() {}.getType();

    LuceneService() {}

    /** One record per conversation with hits (getCount() hits), at most limit. */
    public InvocationFuture<List<MsgIndexRecord>> searchAllSession(String query, int limit) {
        return ImLink.ask("search/all", LIST, "query", query, "limit", limit);
    }

    /** One record per matching message of the conversation. */
    public InvocationFuture<List<MsgIndexRecord>> searchSession(String query, SessionTypeEnum sessionType, String sessionId) {
        return ImLink.ask("search/session", LIST, "query", query, "sessionType", sessionType, "sessionId", sessionId);
    }
}
