// Stand-in for the IM SDK: a short video sent in a message.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
