/*
 * Exercises the blacklist screens end to end. Two users are registered and made friends, the first
 * logs in and blocks the second through FriendService, and the test then walks from MainActivity
 * through SettingActivity to BlackListActivity. The list must show only the blocked user, its row
 * must start UserHomeActivity with that uid, and its move button must empty the list and clear the
 * block in the SDK. The started helper chains one screen to the next by clicking an entry and
 * taking the Intent Robolectric recorded.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lv.lvxun.activity.BlackListActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.SettingActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;

import standin.server.ImStore;

/**
 * Job 33: 我 → 设置 → 黑名单 lists the blocked users; a row opens the home page, 移出 unblocks.
 */
public class Job33BlackListTest extends AppTestBase {

    @Test
    public void listAndUnblock() {
        String me = registerUser("13800138330", "abc123", "张三", "甲公司");
        String li = registerUser("13800138331", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);
        loginAs(me);
        // A one-element array, so the anonymous callback can set a flag that the lambda below can
        // read; a plain local boolean could not be assigned from inside it.
        final boolean[] blocked = new boolean[1];
        NIMClient.getService(FriendService.class).addToBlackList(li).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                blocked[0] = true;
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Blocking finishes through the callback, so the screens open only after onSuccess has set
        // the flag; onFailed and onException leave it false, and the condition then never holds.
        idleUntil(() -> blocked[0]);

        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ll_main_mine);
        SettingActivity setting = open(SettingActivity.class, started(main, R.id.iv_mine_setting, SettingActivity.class));
        BlackListActivity black = open(BlackListActivity.class, started(setting, R.id.ll_setting_black_list, BlackListActivity.class));
        assertEquals("黑名单管理", text(black, R.id.tv_title_bar_name));
        final RecyclerView list = black.findViewById(R.id.rv_black_list);
        // Rows are bound after the list loads, so child 0 is read only once exactly one row is
        // laid out.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("李四-经理", text(list.getChildAt(0), R.id.tv_black_list_item_name_post));
        assertEquals("乙公司", text(list.getChildAt(0), R.id.tv_black_list_item_company));

        // Clicks the row entry without opening the home screen; only the recorded Intent's uid
        // extra is checked.
        Intent home = started(black, R.id.ll_black_list_item, UserHomeActivity.class);
        assertEquals(li, home.getStringExtra("uid"));

        click(list.getChildAt(0).findViewById(R.id.tv_black_list_item_move));
        // The toast and the empty list are waited on separately, so both the message and the list
        // refresh must happen.
        idleUntil(() -> "移出黑名单成功".equals(lastToast()));
        idleUntil(() -> list.getChildCount() == 0);
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(li));
    }

    /** Taps the entry and returns the Intent it started, checking the screen. */
    private Intent started(Activity from, int entry, Class<?> screen) {
        click(from, entry);
        // getNextStartedActivity also removes the Intent it returns, so each call sees only the
        // start caused by this click.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
