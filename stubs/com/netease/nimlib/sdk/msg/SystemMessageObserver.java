// Stand-in for the IM SDK: observers of system messages (friend requests and answers).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    SystemMessageObserver() {}

    /** The number of unread system messages. */
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ImLink.observe(ImLink.SYSTEM_UNREAD, observer, register);
    }

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        ImLink.observe(ImLink.SYSTEM, observer, register);
    }
}
