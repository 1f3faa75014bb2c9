// Stand-in for the IM SDK: turns a custom message's attachment JSON back into the app's attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
