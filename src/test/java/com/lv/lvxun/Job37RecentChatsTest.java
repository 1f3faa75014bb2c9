/*
 * Checks the chats tab in MainActivity. The first test sends a friend request by API, has the
 * receiver accept it in NewFriendActivity, and then checks both sides: the row with its digest,
 * the notice in the chat, and a warning shown only while the other user has not passed the backend
 * audit. The second test creates a group, sends a group text and a P2P card, marks the group
 * sticky, and expects the group row first with a sender-prefixed digest. Accounts switch through
 * logout and loginAs, and recentContacts and send turn SDK callbacks into calls that wait for
 * their answer.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.NewFriendActivity;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.team.TeamSettings;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.ImStore;

/**
 * Jobs 37 and 48: the chats tab lists the conversations (a stuck group first, digests of the app's own
 * messages) and opens them; a "became friends" notice opens the chat with a warning when the other user
 * is not verified.
 */
public class Job37RecentChatsTest extends AppTestBase {

    @Test
    public void job37And48BecameFriendsNotice() throws Exception {
        String zhang = registerUser("13800137001", "abc123", "张三", "甲公司");
        String li = registerUser("13800137002", "abc123", "李四", "乙公司");
        // The request is made through the server API as li, so no UI is needed on the sender's
        // side.
        apiAs(li, "sendFriendNotice", "friendId", zhang, "remark", "我是乙公司的李四"); // 李四 asks from 张三's home page

        // 张三 accepts 李四's request: the app sends the "became friends" notice
        loginAs(zhang);
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        final RecyclerView list = requests.findViewById(R.id.rv_new_friend);
        idleUntil(() -> list.getChildCount() == 1);
        // The state button on the request row accepts it.
        click(list.getChildAt(0).findViewById(R.id.tv_new_friend_item_state));
        // Acceptance is checked by its effect: the SDK now has one recent conversation for 张三,
        // which holds the notice message.
        idleUntil(() -> recentContacts().size() == 1);
        assertEquals(true, ImStore.isFriend(zhang, li));
        requests.finish();
        // Finishing and logging out before the next loginAs keeps the chat data of the two
        // accounts apart.
        NIMClient.getService(AuthService.class).logout();

        // 李四's chats tab shows it; a tap warns that 张三 is not verified and opens the chat
        loginAs(li);
        MainActivity main = openMain();
        final RecyclerView recents = main.findViewById(R.id.rv_recent_contacts);
        idleUntil(() -> recents.getChildCount() == 1);
        View row = recents.getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_recent_contact_name));
        assertEquals("你们已经是好友啦", text(row, R.id.tv_recent_contact_digest));
        click(row);
        // The row click starts the chat later, so the test waits for a recorded start before
        // taking it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, next).setup().get();
        final View root = chat.getWindow().getDecorView();
        // Both texts must appear together: the notice for li, and the warning, because 张三 has not
        // been audited.
        idleUntil(() -> hasText(root, "对方通过了你的好友请求，你们现在可以聊天啦") && hasText(root, "对方尚未通过认证，请谨慎交谈"));
        chat.finish();
        NIMClient.getService(AuthService.class).logout();

        // 张三's side of the notice; 李四 is verified meanwhile: no warning
        server.backend.audit(li, "1", "");
        loginAs(zhang);
        main = openMain();
        final RecyclerView mine = main.findViewById(R.id.rv_recent_contacts);
        idleUntil(() -> mine.getChildCount() == 1);
        click(mine.getChildAt(0));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        chat = Robolectric.buildActivity(P2PMessageActivity.class, nextStarted()).setup().get();
        final View myRoot = chat.getWindow().getDecorView();
        idleUntil(() -> hasText(myRoot, "您已通过对方的好友请求，你们现在可以聊天啦"));
        // Only the absence of the warning is asserted, with no wait; it relies on the idle above
        // having loaded the chat.
        assertEquals(false, hasText(myRoot, "对方尚未通过认证，请谨慎交谈"));
    }

    @Test
    public void job37StuckGroupFirstAndOpensGroupChat() {
        String zhang = registerUser("13800137011", "abc123", "张三", "甲公司");
        String li = registerUser("13800137012", "abc123", "李四", "乙公司");
        String wang = registerUser("13800137013", "abc123", "王五", "丙公司");
        loginAs(zhang);
        String tid = createTeam("华东线", li, wang);
        send(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "大家好"));
        FriendCardAttachment card = new FriendCardAttachment();
        card.setUid(wang);
        card.setFriendName("王五");
        send(MessageBuilder.createCustomMessage(li, SessionTypeEnum.P2P, "[个人名片]", card));
        // Set after both sends, so the card to li is the newer conversation; the group still
        // coming first below shows that sticky beats recency.
        TeamSettings.setSticky(tid, true);

        MainActivity main = openMain();
        final RecyclerView recents = main.findViewById(R.id.rv_recent_contacts);
        idleUntil(() -> recents.getChildCount() == 2);
        View group = recents.getChildAt(0);
        assertEquals("华东线", text(group, R.id.tv_recent_contact_name));
        // A group digest is prefixed with the sender's name and a full-width colon, for example
        // 张三：大家好; the P2P digest is the custom message's content [个人名片].
        assertEquals("张三：大家好", text(group, R.id.tv_recent_contact_digest));
        assertEquals("李四", text(recents.getChildAt(1), R.id.tv_recent_contact_name));
        assertEquals("[个人名片]", text(recents.getChildAt(1), R.id.tv_recent_contact_digest));

        click(group);
        Intent next = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), next.getComponent().getClassName());
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, next).setup().get();
        assertEquals("华东线", text(chat, R.id.tv_team_chat_name_post));
        final View root = chat.getWindow().getDecorView();
        idleUntil(() -> hasText(root, "大家好"));
        // Searches the action grid for the video-call label to check which actions the group chat
        // shows.
        assertEquals(true, hasText(chat.findViewById(R.id.gl_message_actions), "视频通话")); // the group's actions
    }

    /**
     * Runs the query through the SDK, waits until the Answer callback is done, and returns what it
     * received.
     */
    private List<RecentContact> recentContacts() {
        Answer<List<RecentContact>> answer = new Answer<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(answer);
        idleUntil(() -> answer.mDone);
        return answer.mResult;
    }

    /** The logged-in account sends a message (as its chat screen does) and it arrives. */
    private void send(IMMessage message) {
        Answer<Void> answer = new Answer<>();
        // false is passed as the resend flag of sendMessage; the wait ends when the callback
        // reports an outcome.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(answer);
        idleUntil(() -> answer.mDone);
    }
}
