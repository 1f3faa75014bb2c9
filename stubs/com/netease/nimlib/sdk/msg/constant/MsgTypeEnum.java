// Stand-in for the IM SDK: the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    image,
    video,
    location,
    file,
    tip,
    custom
}
