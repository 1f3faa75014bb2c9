// Stand-in for the IM SDK: what the receiver did with a system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init,
    passed,
    declined,
    expired
}
