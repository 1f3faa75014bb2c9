// Stand-in for the IM SDK: a picture sent in a message.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
