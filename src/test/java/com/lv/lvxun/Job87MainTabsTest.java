/*
 * Runs one scenario from login to the main screen: two users are registered and the second sends
 * the first a friend request, then the first logs in by typing into LoginActivity. MainActivity is
 * built from the intent the login screen started, so it receives the login's extras. The test then
 * checks the chats fragment is shown first, the contacts badge reads "1", the Me tab becomes
 * selected and visible, and the centre button starts UploadAdActivity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.fragment.LvXunFragment;
import com.lv.lvxun.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.ImStore;

/**
 * Job 87: after login the main screen shows the chats tab, switches tabs, opens the ad upload from
 * the centre button, and badges a friend request on the contacts tab.
 */
public class Job87MainTabsTest extends AppTestBase {

    @Test
    public void switchTabsAndSeeBadges() {
        String uid = registerUser("13800138087", "abc123", "张三", "旅讯国旅");
        String other = registerUser("13800138088", "abc123", "李四", "环球旅行社");
        // The request is made before login so the badge has exactly one pending request to count
        // once the main screen loads.
        ImStore.friendRequest(other, uid, "我是环球旅行社-李四");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138087");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        // Waiting for the login screen to finish ensures the next started intent is the one it
        // sent after a successful login.
        idleUntil(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof LvXunFragment);
        final TextView mailListCount = main.findViewById(R.id.tv_main_mail_list_msg_count);
        // The badge becomes visible only after the app's asynchronous load, so its text is read
        // after the wait.
        idleUntil(() -> mailListCount.getVisibility() == View.VISIBLE);
        assertEquals("1", mailListCount.getText().toString());

        click(main, R.id.ll_main_mine);
        assertTrue(main.findViewById(R.id.ll_main_mine).isSelected());
        assertFalse(main.findViewById(R.id.ll_main_lv).isSelected());
        // Requiring both the container id and isVisible picks the fragment actually on screen, not
        // one merely still held by the fragment manager.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_container && fragment.isVisible()) shown = fragment;
        }
        assertTrue(shown instanceof MineFragment);

        click(main, R.id.iv_main_add_ad);
        assertEquals(UploadAdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
