/*
 * Stand-in for AVChatKit (NetEase audio/video call kit): calls need a device and a media service, so
 * an outgoing call only tells the user that calls are not available here.
 */
package com.netease.nim.avchatkit;

import android.content.Context;
import android.widget.Toast;

public class AVChatKit {

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Toast.makeText(context, "此处不支持音视频通话", Toast.LENGTH_SHORT).show();
    }
}
