// Stand-in for the IM SDK: observers of incoming messages, conversations and message states.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    MsgServiceObserve() {}

    /** Messages other accounts sent to the logged-in one (and local ones saved with notify). */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImLink.observe(ImLink.MESSAGE, observer, register);
    }

    /** Conversations whose last message or unread count changed. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImLink.observe(ImLink.RECENT, observer, register);
    }

    /** The logged-in account's messages whose sending or transfer state changed. */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImLink.observe(ImLink.STATUS, observer, register);
    }
}
