/*
 * Checks the two actions on a friend's home screen. With CALL_PHONE granted, the call button must
 * start an ACTION_DIAL Intent carrying the friend's registered number, and the message button must
 * start P2PMessageActivity, whose title joins the name and post. Without the grant, a tap on the
 * phone row must request CALL_PHONE, and a denied result must show a toast and start the
 * app-details settings screen. friendOfMe sets up both users for either test.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.ImStore;

/**
 * Job 34: from a friend's home page 打电话 opens the dialer with the phone, 发消息 opens the chat;
 * without the call permission the user is sent to the settings.
 */
public class Job34CallMessageTest extends AppTestBase {

    @Test
    public void callAndMessageFriend() {
        String li = friendOfMe();
        // The permission is granted before the home screen opens; callWithoutPermission leaves it
        // ungranted, and that difference selects the dial path over the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        UserHomeActivity home = openHome(li);
        // The phone number arrives after the screen opens, so the clicks wait until it matches the
        // number li registered with in friendOfMe.
        idleUntil(() -> "13800138341".equals(text(home, R.id.tv_user_home_phone)));

        click(home, R.id.tv_user_home_call_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is "tel:" followed by the shown number, for example tel:13800138341.
        assertEquals("tel:13800138341", dial.getDataString());

        click(home, R.id.tv_user_home_send_msg);
        Intent chat = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        P2PMessageActivity p2p = open(P2PMessageActivity.class, chat);
        assertEquals("李四-经理", text(p2p, R.id.tv_p2p_chat_name_post));
    }

    @Test
    public void callWithoutPermission() {
        String li = friendOfMe();
        UserHomeActivity home = openHome(li);
        idleUntil(() -> "13800138341".equals(text(home, R.id.tv_user_home_phone)));
        click(home, R.id.ll_user_home_phone);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Stands in for the system's answer: 7 is passed as the request code, and -1 is
        // PackageManager.PERMISSION_DENIED, which must produce the toast and the settings Intent
        // checked below.
        home.onRequestPermissionsResult(7, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("请开启旅讯拨打电话权限", lastToast());
        assertNotNull(nextWithAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    /**
     * Registers me and li with numbers of their own, makes them friends, logs in as me and returns
     * li's account.
     */
    private String friendOfMe() {
        String me = registerUser("13800138340", "abc123", "张三", "甲公司");
        String li = registerUser("13800138341", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);
        loginAs(me);
        return li;
    }
}
