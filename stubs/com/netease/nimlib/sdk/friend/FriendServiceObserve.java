// Stand-in for the IM SDK: observers of the friend list and the black list.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    FriendServiceObserve() {}

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        ImLink.observe(ImLink.FRIEND, observer, register);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        ImLink.observe(ImLink.BLACK, observer, register);
    }
}
