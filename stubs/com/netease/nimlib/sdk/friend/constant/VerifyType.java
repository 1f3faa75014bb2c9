// Stand-in for the IM SDK: how an addFriend call makes friends.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
