// Stand-in for the IM SDK: the event "the black list changed".
package com.netease.nimlib.sdk.friend.model;

public class BlackListChangedNotify {
}
