// Stand-in for the IM SDK: the kind of a system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend
}
