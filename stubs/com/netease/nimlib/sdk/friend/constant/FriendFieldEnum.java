// Stand-in for the IM SDK: the friend fields updateFriendFields can change.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    EXTENSION
}
