// Stand-in for the IM SDK: what a non-text message carries; sent as toJson(false).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
