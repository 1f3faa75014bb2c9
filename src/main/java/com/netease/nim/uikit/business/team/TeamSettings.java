/*
 * Stores per-team pin and notification switches on the device in one private preferences file,
 * under keys built from a prefix plus the team id.
 */
package com.netease.nim.uikit.business.team;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 本机保存的群设置：聊天置顶、消息提醒
 */
public class TeamSettings {

    private static SharedPreferences getPreferences() {
        return NimUIKit.getContext().getSharedPreferences("nim_team_settings", Context.MODE_PRIVATE);
    }

    public static boolean isSticky(String teamId) {
        // Teams are not pinned until set.
        return getPreferences().getBoolean("sticky_" + teamId, false);
    }

    public static void setSticky(String teamId, boolean sticky) {
        // apply writes in the background, but the new value can be read at once.
        getPreferences().edit().putBoolean("sticky_" + teamId, sticky).apply();
    }

    public static boolean isNotify(String teamId) {
        // Notification is on by default.
        return getPreferences().getBoolean("notify_" + teamId, true);
    }

    public static void setNotify(String teamId, boolean notify) {
        getPreferences().edit().putBoolean("notify_" + teamId, notify).apply();
    }
}
