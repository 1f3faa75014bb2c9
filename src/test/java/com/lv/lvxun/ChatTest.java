/*
 * Drives a two-account text exchange end to end: the sender's chat screen sends a message, then
 * the receiver's recent-contacts list and chat screen are checked for it. Both accounts come from
 * registerUser, and only one is logged in at a time, so the sender logs out before the receiver
 * logs in. The second half hosts RecentContactsFragment in a bare FragmentActivity, captures the
 * tapped row through its callback, and then opens the chat with that row's contact id.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 37/38: one account sends a text in a P2P chat; the other account sees it in its recent chats and in the chat.
 */
public class ChatTest extends AppTestBase {

    @Test
    public void textReachesTheOtherSide() {
        String zhang = registerUser("13800138101", "abc123", "张三", "甲公司");
        String li = registerUser("13800138102", "abc123", "李四", "乙公司");
        Application app = RuntimeEnvironment.getApplication();

        // 张三 opens the chat with 李四 and sends a text
        loginAs(zhang);
        P2PMessageActivity chat = openChat(app, li);
        // The header joins the contact's name and post with a hyphen; the company has its own
        // view.
        assertEquals("李四-经理", text(chat, R.id.tv_p2p_chat_name_post));
        assertEquals("乙公司", text(chat, R.id.tv_p2p_chat_company));
        ((EditText) chat.findViewById(R.id.et_message_input)).setText("你好，李四");
        chat.findViewById(R.id.tv_message_send).performClick();
        final BaseMultiItemFetchLoadAdapter adapter =
                (BaseMultiItemFetchLoadAdapter) ((RecyclerView) chat.findViewById(R.id.rv_message_list)).getAdapter();
        // The message is listed before delivery ends, so the condition checks its status as well
        // as the item count.
        idleUntil(() -> adapter.getItemCount() == 1 && adapter.getData().get(0).getStatus() == MsgStatusEnum.success);
        assertTrue(hasText(chat.getWindow().getDecorView(), "你好，李四"));
        // A successful send leaves the input box empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_message_input)).getText().toString());
        chat.finish();
        NIMClient.getService(AuthService.class).logout();

        // 李四's recent chats show it; a tap opens the chat with it
        loginAs(li);
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final RecentContactsFragment recents = new RecentContactsFragment();
        // A one-element array lets the anonymous callback hand the tapped contact back to the
        // test.
        final RecentContact[] clicked = new RecentContact[1];
        recents.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                clicked[0] = recent;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // commitNow attaches the fragment synchronously, so its list view can be looked up on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recents).commitNow();
        final RecyclerView list = host.findViewById(R.id.rv_recent_contacts);
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_recent_contact_name));
        assertEquals("你好，李四", text(row, R.id.tv_recent_contact_digest));
        // The receiver has not opened the chat yet, so the single message counts as unread.
        assertEquals("1", text(row, R.id.tv_recent_contact_unread));

        row.performClick();
        assertEquals(zhang, clicked[0].getContactId());
        P2PMessageActivity other = openChat(host, clicked[0].getContactId());
        assertEquals("张三-经理", text(other, R.id.tv_p2p_chat_name_post));
        final View otherRoot = other.getWindow().getDecorView();
        // The history loads after the screen opens, so the test waits for the text instead of
        // asserting it at once.
        idleUntil(() -> hasText(otherRoot, "你好，李四"));
    }
}
