// Stand-in for the IM SDK: which way a message went (Out: sent by the logged-in account).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
