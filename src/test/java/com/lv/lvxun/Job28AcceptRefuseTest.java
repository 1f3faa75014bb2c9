/*
 * Tests the receiving side of friend requests: the new-friend badge on the contacts tab and the
 * NewFriendActivity list. It also covers accepting from a row, refusing from the sender's home
 * page, and the requester's open page turning into a friend's page. Requests and acceptances are
 * made with apiAs as the relevant accounts. Results are checked on screen and in the backend's
 * friendRequests entries, whose "status" becomes "agreed" or "refused". openNewFriends must run
 * after the requests exist, because it asserts the badge count when the tab opens.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.NewFriendActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Jobs 28/29: the contacts tab badges new friend requests; 新的朋友 lists one row per sender with its
 * state; 接受 on a row makes us friends; on the sender's home page (row tap) 拒绝 refuses; the asker's
 * open home page of the other turns to a friend's when the other accepts.
 */
public class Job28AcceptRefuseTest extends AppTestBase {

    /**
     * Two senders: 王五's request is already agreed through the API and 李四's is pending, so their
     * rows show 已添加 and 接受 respectively. The badge is still expected to read 2.
     */
    @Test
    public void job29_seeRequestsAndJob28_acceptOnRow() throws Exception {
        String me = registerUser("13800138280", "abc123", "张三", "甲公司");
        String li = registerUser("13800138281", "abc123", "李四", "乙公司");
        String wang = registerUser("13800138282", "abc123", "王五", "丙公司");
        apiAs(wang, "sendFriendNotice", "friendId", me, "remark", "我是丙公司-王五");
        apiAs(me, "sendAgreeFriend", "friendId", wang, "type", "3");
        apiAs(li, "sendFriendNotice", "friendId", me, "remark", "我是乙公司-李四");

        NewFriendActivity newFriends = openNewFriends(me, "2");
        final RecyclerView list = newFriends.findViewById(R.id.rv_new_friend);
        idleUntil(() -> list.getChildCount() == 2);
        View liRow = rowWith(list, "李四-经理");
        assertEquals("乙公司", text(liRow, R.id.tv_new_friend_item_company));
        assertEquals("接受", text(liRow, R.id.tv_new_friend_item_state));
        assertEquals("已添加", text(rowWith(list, "王五-经理"), R.id.tv_new_friend_item_state));
        // Once the list has been opened, the user has no unread AddFriend system messages left.
        assertEquals(0, NIMClient.getService(SystemMessageService.class)
                .querySystemMessageUnreadCountByType(Collections.singletonList(SystemMessageType.AddFriend)));

        // 接受 goes to the backend; the toast, the ImStore friendship and the request's status are
        // checked after it.
        liRow.findViewById(R.id.tv_new_friend_item_state).performClick();
        idleUntil(() -> "添加成功".equals(lastToast()));
        assertTrue(ImStore.isFriend(me, li));
        assertEquals("agreed", requestFrom(li).get("status"));
        // The row is looked up inside the wait on each pass, since the reload removes it before it
        // comes back as 已添加.
        idleUntil(() -> { // the list is reloaded: the row is gone for a moment
            View row = rowWith(list, "李四-经理");
            return row != null && "已添加".equals(text(row, R.id.tv_new_friend_item_state));
        });
    }

    /**
     * Ten senders with numbers 13900138280 to 13900138289 ("1390013828" + i), so the badge must
     * read 10. The adapter's item count is checked rather than the laid-out children, which may be
     * fewer than the items.
     */
    @Test
    public void job29_everyRequestListed() throws Exception {
        String me = registerUser("13800138287", "abc123", "张三", "甲公司");
        for (int i = 0; i < 10; i++) {
            String asker = registerUser("1390013828" + i, "abc123", "王" + i, "丙公司");
            apiAs(asker, "sendFriendNotice", "friendId", me, "remark", "我是丙公司-王" + i);
        }
        NewFriendActivity newFriends = openNewFriends(me, "10");
        final RecyclerView list = newFriends.findViewById(R.id.rv_new_friend);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Refusing: tapping the row body, not its state button, opens the sender's home page. That
     * page shows the request's remark after 验证信息： and the accept/refuse bar.
     */
    @Test
    public void job28_refuseOnHomePage() throws Exception {
        String me = registerUser("13800138283", "abc123", "张三", "甲公司");
        String li = registerUser("13800138284", "abc123", "李四", "乙公司");
        apiAs(li, "sendFriendNotice", "friendId", me, "remark", "我是乙公司-李四");

        NewFriendActivity newFriends = openNewFriends(me, "1");
        final RecyclerView list = newFriends.findViewById(R.id.rv_new_friend);
        idleUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ll_new_friend_item).performClick();
        Intent next = nextScreen();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        UserHomeActivity home = open(UserHomeActivity.class, next);
        assertEquals("验证信息：我是乙公司-李四", text(home, R.id.tv_user_home_check_info));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_user_home_pass_refuse).getVisibility());

        // After 拒绝 the bar hides and 添加好友 reappears. The stored request is marked refused, and no
        // friendship is made.
        click(home, R.id.tv_user_home_refuse);
        idleUntil(() -> "已拒绝".equals(lastToast()));
        assertEquals(View.GONE, home.findViewById(R.id.ll_user_home_pass_refuse).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_user_home_add_friend).getVisibility());
        assertEquals("refused", requestFrom(li).get("status"));
        assertFalse(ImStore.isFriend(me, li));
    }

    /**
     * The requester keeps the other user's home page open while the request is sent and accepted
     * through the API. The page must switch to the friend layout without being reopened.
     */
    @Test
    public void job28_askerSeesTheAcceptance() throws Exception {
        String me = registerUser("13800138285", "abc123", "张三", "甲公司");
        String li = registerUser("13800138286", "abc123", "李四", "乙公司");
        loginAs(me);
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("uid", li));
        idleUntil(() -> "李四-经理".equals(text(home, R.id.tv_user_home_real_name_post)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_user_home_add_friend).getVisibility());

        // my request, accepted on the other account's phone
        apiAs(me, "sendFriendNotice", "friendId", li, "remark", "我是甲公司-张三");
        apiAs(li, "sendAgreeFriend", "friendId", me, "type", "3");
        idleUntil(() -> home.findViewById(R.id.ll_user_home_call_send).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tv_user_home_add_friend).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_title_bar_right_menu).getVisibility());
    }

    /**
     * Logs in, opens the contacts tab (checking the new-friend badge) and taps 新的朋友. The service
     * account is a friend already (the tab adds it on its first opening).
     */
    private NewFriendActivity openNewFriends(String uid, String badge) {
        // Every user with roleId "1" is made a friend of uid in ImStore before login.
        for (Backend.User u : server.backend.users.values()) {
            if ("1".equals(u.roleId)) ImStore.agreeFriend(uid, u.id);
        }
        loginAs(uid);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ll_main_mail_list);
        final RecyclerView contacts = main.findViewById(R.id.rv_mail_list);
        idleUntil(() -> contacts.getChildCount() > 0);
        // The badge is compared as text once the list has children, for example "2".
        assertEquals(badge, text(contacts, R.id.tv_mail_list_new_friend_unread_count));
        contacts.findViewById(R.id.ll_mail_list_new_friend).performClick();
        Intent next = nextScreen();
        assertEquals(NewFriendActivity.class.getName(), next.getComponent().getClassName());
        return open(NewFriendActivity.class, next);
    }

    /**
     * Returns the first stored request whose sender is uid, or null when there is none.
     */
    private Map<String, String> requestFrom(String uid) {
        for (Map<String, String> r : server.backend.friendRequests) {
            if (r.get("from").equals(uid)) return r;
        }
        return null;
    }
}
