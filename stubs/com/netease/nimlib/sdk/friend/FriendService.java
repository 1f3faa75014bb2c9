// Stand-in for the IM SDK: the logged-in account's friends and black list, kept by the stand-in server.
package com.netease.nimlib.sdk.friend;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendService {
    FriendService() {}

    /**
     * Each read here is a blocking HTTP call whose failure gives an empty list, false or null; the
     * NIM SDK answers these reads from local data.
     */
    public List<String> getFriendAccounts() {
        List<String> accounts = ImLink.read("friend/accounts", new TypeToken<List<String>>() {}.getType());
        return accounts != null ? accounts : new ArrayList<String>();
    }

    public boolean isMyFriend(String account) {
        return Boolean.TRUE.equals(ImLink.read("friend/is", Boolean.class, "other", account));
    }

    public Friend getFriendByAccount(String account) {
        return ImLink.read("friend/get", Friend.class, "other", account);
    }

    public boolean isInBlackList(String account) {
        return Boolean.TRUE.equals(ImLink.read("black/is", Boolean.class, "other", account));
    }

    public List<String> getBlackList() {
        List<String> accounts = ImLink.read("black/accounts", new TypeToken<List<String>>() {}.getType());
        return accounts != null ? accounts : new ArrayList<String>();
    }

    /** DIRECT_ADD: both accounts become friends at once. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        // The verify type is not sent here, unlike the NIM SDK, which honours it.
        return ImLink.call("friend/add", "other", data.getAccount(), "msg", data.getMsg());
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        return ImLink.call("friend/delete", "other", account);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        return ImLink.call("black/add", "other", account);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return ImLink.call("black/remove", "other", account);
    }

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Map<String, Object> named = new HashMap<>();
        for (Map.Entry<FriendFieldEnum, Object> e : fields.entrySet()) {
            named.put(e.getKey().name(), e.getValue());
        }
        return ImLink.call("friend/update", "other", account, "fields", named);
    }
}
