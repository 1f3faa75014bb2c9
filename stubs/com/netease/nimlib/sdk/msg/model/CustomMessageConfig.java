// Stand-in for the IM SDK: per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** false: the message does not count as unread for its receivers. */
    public boolean enableUnreadCount = true;
}
