/*
 * Exercises the friend-management actions on UserHomeActivity. The ⋯ dialog (UserHomeMoreDf)
 * blocks, unblocks and deletes, and the 描述 entry edits a description through InputActivity.
 * Effects are checked in the IM SDK's FriendService (the black list and the friend's extension
 * map) and in ImStore. The refusals are checked for the service account and for a stranger. Each
 * page is first loaded with openLoadedHome, and dialog entries are reached through more, which
 * also asserts each entry's label.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.widget.UserHomeMoreDf;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Job 30: on a friend's home page ⋯ blocks and unblocks, 描述 sets a description, ⋯ 删除好友 deletes;
 * the service account can't be deleted, a stranger can't be described.
 */
public class Job30FriendManageTest extends AppTestBase {

    @Test
    public void blockDescribeDelete() {
        String me = registerUser("13800138300", "abc123", "张三", "甲公司");
        String li = registerUser("13800138301", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);
        loginAs(me);
        UserHomeActivity home = openLoadedHome(li);

        // The block entry's label toggles between 加入黑名单 when not blocked and 移出黑名单 once blocked.
        more(home, R.id.tv_user_home_more_add_black, "加入黑名单");
        idleUntil(() -> "已加入黑名单".equals(lastToast()));
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList(li));
        more(home, R.id.tv_user_home_more_add_black, "移出黑名单");
        idleUntil(() -> "移除黑名单成功".equals(lastToast()));
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(li));

        click(home, R.id.ll_user_home_describe);
        Intent next = nextStarted();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());
        InputActivity input = open(InputActivity.class, next);
        ((EditText) input.findViewById(R.id.et_input)).setText("广州的老同学");
        // Committing finishes InputActivity at once. The description then shows on the home page
        // and is stored under the "describe" key of the friend's extension.
        click(input, R.id.tv_input_commit);
        assertTrue(input.isFinishing());
        idleUntil(() -> "广州的老同学".equals(text(home, R.id.tv_user_home_describe)));
        assertEquals("广州的老同学", NIMClient.getService(FriendService.class).getFriendByAccount(li).getExtension().get("describe"));

        // Deleting closes the home page, and the toast is checked once the page is finishing.
        more(home, R.id.tv_user_home_more_del_friend, "删除好友");
        idleUntil(home::isFinishing);
        assertEquals("删除好友成功", lastToast());
        assertFalse(ImStore.isFriend(me, li));
    }

    @Test
    public void serviceAccountAndStranger() {
        String me = registerUser("13800138302", "abc123", "张三", "甲公司");
        String li = registerUser("13800138303", "abc123", "李四", "乙公司");
        String service = null;
        // The service account is the user with roleId "1"; if several users had that role, the
        // last one scanned would be used.
        for (Backend.User u : server.backend.users.values()) {
            if ("1".equals(u.roleId)) service = u.id;
        }
        ImStore.agreeFriend(me, service);
        loginAs(me);

        UserHomeActivity serviceHome = openLoadedHome(service);
        // Both refusals are immediate toasts, and the friendship stays in ImStore.
        more(serviceHome, R.id.tv_user_home_more_del_friend, "删除好友");
        assertEquals("客服账号不允许删除", lastToast());
        more(serviceHome, R.id.tv_user_home_more_add_black, "加入黑名单");
        assertEquals("客服账号不允许加入黑名单", lastToast());
        assertTrue(ImStore.isFriend(me, service));

        UserHomeActivity stranger = openLoadedHome(li);
        // Trying to describe a non-friend is refused with a toast.
        click(stranger, R.id.ll_user_home_describe);
        assertEquals("对方不是您的好友，不能添加描述", lastToast());
    }

    /** Opens the home page (as openHome does) and waits until it shows the user's phone. */
    private UserHomeActivity openLoadedHome(String uid) {
        final UserHomeActivity home = openHome(uid);
        // An empty phone field means the profile has not loaded yet.
        idleUntil(() -> !text(home, R.id.tv_user_home_phone).isEmpty());
        return home;
    }

    /** Taps ⋯ and, in the dialog (whose label is checked), the entry. */
    private void more(UserHomeActivity home, int entry, String label) {
        click(home, R.id.iv_title_bar_right_menu);
        // The dialog is found by type among the activity's fragments; if several match, the last
        // one listed is used.
        UserHomeMoreDf df = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomeMoreDf) df = (UserHomeMoreDf) f;
        }
        assertEquals(label, text(df.getView(), entry));
        click(df.getView().findViewById(entry));
    }
}
