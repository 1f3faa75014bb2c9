// Stand-in for the IM SDK: what a friend system message says (request, agreement, refusal).
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class AddFriendNotify implements Serializable {
    public enum Event {
        RECV_ADD_FRIEND_VERIFY_REQUEST,
        RECV_AGREE_ADD_FRIEND,
        RECV_REJECT_ADD_FRIEND
    }

    private Event event;
    private String account;
    private String msg;

    public Event getEvent() {
        return event;
    }

    public String getAccount() {
        return account;
    }

    public String getMsg() {
        return msg;
    }
}
