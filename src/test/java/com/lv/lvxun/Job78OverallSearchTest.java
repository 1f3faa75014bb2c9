/*
 * Robolectric tests seed users, friendships, chat messages and teams, then drive the global,
 * contact, chat-record and group searches, checking the rows shown and the Intent each tap starts.
 * Friendships come from ImStore.agreeFriend, and messages come from send, which goes through NIM's
 * MsgService as the logged-in account. loginAs therefore has to run before send and createTeam.
 * The h1280dp qualifier gives a tall window, so the section rows read by index are laid out as
 * children. Opening a chat from chat-record or group search is expected to finish the search
 * screens.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lv.lvxun.activity.ChatRecordDetailActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.OverallSearchActivity;
import com.lv.lvxun.activity.SearchChatRecordActivity;
import com.lv.lvxun.activity.SearchContactsActivity;
import com.lv.lvxun.activity.SearchGroupActivity;
import com.lv.lvxun.activity.SearchProductActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.ImStore;

/**
 * Jobs 78-81. Job 78: the chats tab's search finds a friend, a chat record and a group for one keyword, and links
 * on to the product search and the full contact search.
 */
@Config(qualifiers = "h1280dp")
public class Job78OverallSearchTest extends AppTestBase {

    /** Job 78. */
    @Test
    public void searchEverything() {
        String me = registerUser("13800138078", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138079", "abc123", "李四", "环球旅行社");
        ImStore.agreeFriend(li, me);
        loginAs(me);
        // One message to 李四 containing the keyword, so the chat-record section has exactly one
        // conversation with one hit.
        send(li, "环球线路报价");
        // A team with 李四 whose name contains the keyword, for the 群聊 section.
        createTeam("环球同业群", li);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_lvxun_search);
        Intent next = nextStarted();
        assertEquals(OverallSearchActivity.class.getName(), next.getComponent().getClassName());
        OverallSearchActivity search = Robolectric.buildActivity(OverallSearchActivity.class, next).setup().get();

        EditText input = search.findViewById(R.id.et_overall_search);
        // Searching with an empty field only toasts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", lastToast());

        input.setText("环球");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View root = search.getWindow().getDecorView();
        // Results arrive asynchronously; once the 群聊 heading is drawn, the other sections are
        // checked in the same view tree.
        idleUntil(() -> hasText(root, "群聊"));
        assertTrue(hasText(root, "搜索与“环球”的相关产品"));
        assertTrue(hasText(root, "联系人"));
        // The contacts section puts name-post and company on separate lines, while the chat-record
        // row below joins all three.
        assertTrue(hasText(root, "李四-经理"));
        assertTrue(hasText(root, "环球旅行社"));
        assertTrue(hasText(root, "聊天记录"));
        assertTrue(hasText(root, "李四-环球旅行社-经理"));
        assertTrue(hasText(root, "共1条记录"));
        assertTrue(hasText(root, "环球同业群"));

        RecyclerView sections = search.findViewById(R.id.rv_overall_search);
        // Child 0 is the product link row, and its title starts the product search with the
        // keyword.
        click(sections.getChildAt(0).findViewById(R.id.ll_overall_search_item_title));
        next = nextStarted();
        assertEquals(SearchProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("环球", next.getStringExtra("searchKeyword"));
        // fullSearches[i - 1] pairs section row i with its screen: 1 contacts, 2 chat records, 3
        // groups.
        Class<?>[] fullSearches = {SearchContactsActivity.class, SearchChatRecordActivity.class, SearchGroupActivity.class};
        for (int i = 1; i <= 3; i++) {
            // tap sends a real touch, so the 更多 link itself handles it as it would on a device.
            tap(sections.getChildAt(i).findViewById(R.id.tv_overall_search_more));
            next = nextStarted();
            assertEquals(fullSearches[i - 1].getName(), next.getComponent().getClassName());
            assertEquals("环球", next.getStringExtra("searchKeyword"));
        }

        input.setText("没有的词");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no hits in any section ends in a toast.
        idleUntil(() -> "无搜索结果，换个词试试".equals(lastToast()));
    }

    /** Job 79: the contacts tab's search bar finds a friend by company; the row opens the friend's home. */
    @Test
    public void searchFriends() {
        String me = registerUser("13800138078", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138079", "abc123", "李四", "环球旅行社");
        String wang = registerUser("13800138080", "abc123", "王五", "北方国旅");
        ImStore.agreeFriend(li, me);
        ImStore.agreeFriend(wang, me);
        loginAs(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mail_list);
        click(main, R.id.ll_mail_list_search);
        Intent next = nextScreen();
        assertEquals(SearchContactsActivity.class.getName(), next.getComponent().getClassName());
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class, next).setup().get();

        EditText input = search.findViewById(R.id.et_search_contacts);
        // 李四's company 环球旅行社 contains the keyword and 王五's 北方国旅 does not, so exactly one row is
        // expected.
        input.setText("环球");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.rv_search_contacts);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("李四-经理", text(list.getChildAt(0), R.id.tv_contacts_chat_record_group_title));
        assertEquals("环球旅行社", text(list.getChildAt(0), R.id.tv_contacts_chat_record_group_info));

        click(list.getChildAt(0).findViewById(R.id.ll_contacts_chat_record_group_item));
        next = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        // The friend's home is opened for that user's uid.
        assertEquals(li, next.getStringExtra("uid"));
    }

    /** Job 79 without friends: opened with a keyword (from 78's 更多) it searches at once and finds nothing. */
    @Test
    public void searchFriendsWithoutFriends() {
        String me = registerUser("13800138078", "abc123", "张三", "旅讯国旅");
        registerUser("13800138079", "abc123", "李四", "环球旅行社");
        loginAs(me);

        // The Intent carries searchKeyword, as the 更多 link in the global search passes it, so the
        // screen searches as soon as it is created.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), SearchContactsActivity.class).putExtra("searchKeyword", "环球");
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class, more).setup().get();
        // 李四 matches by company but is not a friend, so the search finds nothing.
        assertEquals("暂无搜索结果，换个词试试", lastToast());
        // The keyword from the Intent is copied into the search field.
        assertEquals("环球", ((EditText) search.findViewById(R.id.et_search_contacts)).getText().toString());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_search_contacts)).getChildCount());
    }

    /** Job 80: chat records found for a keyword (from 78's 更多), the conversation's hits, and a jump into the chat at a hit. */
    @Test
    public void searchChatRecordsAndJump() {
        String me = registerUser("13800138078", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138079", "abc123", "李四", "环球旅行社");
        ImStore.agreeFriend(li, me);
        loginAs(me);
        // Three messages, two containing 环球, give one conversation with 共2条记录.
        send(li, "环球线路报价");
        send(li, "你好");
        send(li, "环球邮轮还有位");

        Intent more = new Intent(RuntimeEnvironment.getApplication(), SearchChatRecordActivity.class).putExtra("searchKeyword", "环球");
        SearchChatRecordActivity search = Robolectric.buildActivity(SearchChatRecordActivity.class, more).setup().get();
        final RecyclerView list = search.findViewById(R.id.rv_search_chat_record);
        // One row per conversation, not per message.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("李四-环球旅行社-经理", text(list.getChildAt(0), R.id.tv_contacts_chat_record_group_title));
        assertEquals("共2条记录", text(list.getChildAt(0), R.id.tv_contacts_chat_record_group_info));

        click(list.getChildAt(0).findViewById(R.id.ll_contacts_chat_record_group_item));
        Intent next = nextStarted();
        assertEquals(ChatRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        ChatRecordDetailActivity detail = Robolectric.buildActivity(ChatRecordDetailActivity.class, next).setup().get();
        assertEquals("聊天记录详情", text(detail, R.id.tv_title_bar_name));
        final RecyclerView hits = detail.findViewById(R.id.rv_chat_record_detail);
        // The detail screen lists every hit of the conversation in sending order, so 2 rows here.
        idleUntil(() -> hits.getChildCount() == 2);
        // The sender shown is the logged-in user, since send posts as that account.
        assertEquals("张三-旅讯国旅-经理", text(hits.getChildAt(0), R.id.tv_contacts_chat_record_group_title));
        assertEquals("环球线路报价", text(hits.getChildAt(0), R.id.tv_contacts_chat_record_group_info));
        assertEquals("环球邮轮还有位", text(hits.getChildAt(1), R.id.tv_contacts_chat_record_group_info));

        // Tapping the second hit opens the chat with 李四, passing that message as the "anchor"
        // extra.
        click(hits.getChildAt(1).findViewById(R.id.ll_contacts_chat_record_group_item));
        next = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li, next.getStringExtra("account"));
        assertEquals("环球邮轮还有位", ((IMMessage) next.getSerializableExtra("anchor")).getContent());
        // Opening the chat finishes both the detail and the search screen.
        assertTrue(detail.isFinishing());
        assertTrue(search.isFinishing());
    }

    /** Job 81: groups found by name (from 78's 更多); the row opens the group chat. */
    @Test
    public void searchGroups() {
        String me = registerUser("13800138078", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138079", "abc123", "李四", "环球旅行社");
        loginAs(me);
        // Two teams, and only the first name contains the keyword; its id is kept to check the
        // Intent.
        String teamId = createTeam("环球同业群", li);
        createTeam("欧洲线路群", li);

        Intent more = new Intent(RuntimeEnvironment.getApplication(), SearchGroupActivity.class).putExtra("searchKeyword", "环球");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class, more).setup().get();
        final RecyclerView list = search.findViewById(R.id.rv_search_group);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("环球同业群", text(list.getChildAt(0), R.id.tv_contacts_chat_record_group_title));

        click(list.getChildAt(0).findViewById(R.id.ll_contacts_chat_record_group_item));
        Intent next = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), next.getComponent().getClassName());
        // The team id travels in the "account" extra, as the peer's account does for a P2P chat.
        assertEquals(teamId, next.getStringExtra("account"));
        assertTrue(search.isFinishing());
    }

    /** A finger's tap on the view: the touch goes to the view that takes it, as on a device. */
    private void tap(View view) {
        // The center point is the view's window position plus half its size; a view at (100, 200)
        // that is 80 by 40 is tapped at (140, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // The events go to the root view, so normal hit testing picks the view that takes the
        // touch.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event lands 50 ms later at the same point, so it counts as a tap, not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click on release, so the main looper is idled to run it before the
        // caller looks for the started Intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in account sends a text, as the chat screen does. */
    private void send(String to, String text) {
        Answer<Void> answer = new Answer<>();
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false)
                .setCallback(answer);
        // The send is asynchronous; the test waits until its callback has set answer.mDone.
        idleUntil(() -> answer.mDone);
    }
}
