// Stand-in for the IM SDK: the event "the friend list changed".
package com.netease.nimlib.sdk.friend.model;

public class FriendChangedNotify {
}
