/*
 * Robolectric tests of group chats: creating one from the chats tab's ⊕ menu, the rules that block
 * creation, opening a group from the contacts tab, renaming it, and its info screen (switches,
 * adding members, @-mention). The screens chain as main tab, then start-group screen, then group
 * chat, then group info. Screens started for a result are built from the captured intent and their
 * result is passed back by hand with receiveResult. Work that finishes later is awaited with
 * idleUntil before asserting. The helpers at the end open each screen the way the app's own taps
 * do, and each asserts that the expected activity class was started.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.StartGroupChatActivity;
import com.lv.lvxun.utils.DataUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.team.activity.NormalTeamInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.ImStore;

/**
 * Jobs 42-45 (and the team side of 41/47): create a group from the chats tab, open it from the contacts
 * tab's group list, rename it, and its settings (stick on top, add members, @-mention).
 */
public class Job42GroupChatTest extends AppTestBase {

    @Test
    public void job42CreateGroupFromChatsTab() {
        String zhang = registerUser("13800142001", "abc123", "张三", "甲公司");
        String li = registerUser("13800142002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800142003", "abc123", "王五", "丙公司");
        // audit with "1" makes zhang a verified user. Without it the ⊕ item goes to verification
        // instead, as job42CreateGroupRules shows.
        server.backend.audit(zhang, "1", "");
        ImStore.agreeFriend(zhang, li);
        ImStore.agreeFriend(zhang, wang);
        loginAs(zhang);
        MainActivity main = openMain();

        StartGroupChatActivity start = openStartGroupChat(main);
        assertEquals("发起群聊", text(start, R.id.tv_title_bar_name));
        final RecyclerView friends = start.findViewById(R.id.rv_start_group_chat);
        // Both friends must be bound before rows 0 and 1 can be tapped.
        idleUntil(() -> friends.getChildCount() == 2);
        ((EditText) start.findViewById(R.id.et_start_group_chat_name)).setText("海南线同行群");
        click(friends.getChildAt(0).findViewById(R.id.ll_contacts_item));
        click(friends.getChildAt(1).findViewById(R.id.ll_contacts_item));
        // With a name and two members picked, the right menu creates the group.
        click(start, R.id.tv_title_bar_right_menu);

        // Creation answers later. peek does not consume the intent, so nextStarted can still take
        // it on the next line.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, start.isFinishing());
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, next).setup().get();
        assertEquals("海南线同行群", text(chat, R.id.tv_team_chat_name_post));
        // the more-panel has the group actions, as a group opened from 群聊
        click(chat, R.id.iv_message_more);
        // DataUtil.getSessionCustomization(2) is the same action list openTeamChat installs. Every
        // action's title must be found in the panel grid.
        for (BaseAction action : DataUtil.getSessionCustomization(2)) {
            assertNotNull(rowWith((ViewGroup) chat.findViewById(R.id.gl_message_actions), chat.getString(action.getTitleId())));
        }
        NormalTeamInfoActivity info = openTeamInfo(chat);
        final ViewGroup members = info.findViewById(R.id.gl_team_info_members);
        idleUntil(() -> members.getChildCount() == 4); // 3 members + 添加
    }

    @Test
    public void job42CreateGroupRules() {
        String zhang = registerUser("13800142011", "abc123", "张三", "甲公司");
        String li = registerUser("13800142012", "abc123", "李四", "乙公司");
        String wang = registerUser("13800142013", "abc123", "王五", "丙公司");
        ImStore.agreeFriend(zhang, li);
        ImStore.agreeFriend(zhang, wang);
        loginAs(zhang);
        MainActivity main = openMain();

        // not verified: told so, and sent to the verification screen
        chooseMenu(main, 1);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("您尚未认证成功，请先认证", lastToast());
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());

        // verified: a name and at least two friends are needed
        server.backend.audit(zhang, "1", "");
        StartGroupChatActivity start = openStartGroupChat(main);
        final RecyclerView friends = start.findViewById(R.id.rv_start_group_chat);
        idleUntil(() -> friends.getChildCount() == 2);
        // Only one friend is picked and the name is empty. The toast is the name message, so the
        // name is checked before the member count.
        click(friends.getChildAt(0).findViewById(R.id.ll_contacts_item));
        click(start, R.id.tv_title_bar_right_menu);
        assertEquals("请输入群聊名称", lastToast());
        ((EditText) start.findViewById(R.id.et_start_group_chat_name)).setText("同行群");
        click(start, R.id.tv_title_bar_right_menu);
        assertEquals("至少添加两位成员组建群聊", lastToast());
        // Neither refused attempt started a screen.
        assertEquals(null, nextStarted());

        // a verified user may create groupCount (1) groups
        createTeam("已有的群", li, wang);
        chooseMenu(main, 1);
        // The limit check answers later, so the test waits for its toast.
        idleUntil(() -> "认证用户最多可创建1个群".equals(lastToast()));
        assertEquals(null, nextStarted());
        // the contacts tab's ⊕ menu checks the same
        ShadowToast.reset();
        click(main, R.id.ll_main_mail_list);
        chooseMenu(main, R.id.iv_mail_list_add, 1);
        idleUntil(() -> "认证用户最多可创建1个群".equals(lastToast()));
        Intent next;
        while ((next = nextStarted()) != null) assertEquals(null, next.getComponent()); // only the contacts permission request
    }

    @Test
    public void job43OpenGroupFromContactsTab() {
        String zhang = registerUser("13800143001", "abc123", "张三", "甲公司");
        String li = registerUser("13800143002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800143003", "abc123", "王五", "丙公司");
        // li owns the group and zhang is only a member. The logout before zhang's login keeps the
        // two sessions apart.
        loginAs(li);
        createTeam("欧洲线", zhang, wang);
        NIMClient.getService(AuthService.class).logout();
        loginAs(zhang);
        MainActivity main = openMain();

        click(main, R.id.ll_main_mail_list);
        final RecyclerView contacts = main.findViewById(R.id.rv_mail_list);
        // The group-chat entry sits in the list's first row and appears only once that row is
        // bound.
        idleUntil(() -> contacts.getChildCount() > 0 && contacts.getChildAt(0).findViewById(R.id.tv_mail_list_group_chat) != null);
        click(contacts.getChildAt(0).findViewById(R.id.tv_mail_list_group_chat));
        Intent next = nextStarted();
        while (next.getComponent() == null) next = nextStarted(); // the tab also asks for the contacts permission
        assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());
        GroupChatActivity groups = Robolectric.buildActivity(GroupChatActivity.class, next).setup().get();
        final RecyclerView list = groups.findViewById(R.id.rv_group_chat);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("欧洲线", text(list.getChildAt(0), R.id.tv_group_chat_item_name));
        click(list.getChildAt(0).findViewById(R.id.ll_group_chat_item));

        next = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), next.getComponent().getClassName());
        // Opening a group from the list also finishes the list screen.
        assertEquals(true, groups.isFinishing());
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, next).setup().get();
        assertEquals("欧洲线", text(chat, R.id.tv_team_chat_name_post));
        // the group's more-panel: a group video call is not open yet
        click(chat, R.id.iv_message_more);
        click(rowWith((ViewGroup) chat.findViewById(R.id.gl_message_actions), "视频通话"));
        assertEquals("此功能尚未开放，请随时关注", lastToast());
    }

    @Test
    public void job44RenameGroup() {
        String zhang = registerUser("13800144001", "abc123", "张三", "甲公司");
        String li = registerUser("13800144002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800144003", "abc123", "王五", "丙公司");
        loginAs(zhang);
        String tid = createTeam("旧群名", li, wang);
        // The controller is kept so the chat can be paused and resumed after the rename.
        ActivityController<TeamMessageActivity> controller = openTeamChat(tid);
        TeamMessageActivity chat = controller.get();
        NormalTeamInfoActivity info = openTeamInfo(chat);
        assertEquals("旧群名", text(info, R.id.tv_team_info_name_post));

        click(info, R.id.ll_team_info_name);
        // The name row starts InputActivity for a result.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(InputActivity.class.getName(), edit.intent.getComponent().getClassName());
        InputActivity input = Robolectric.buildActivity(InputActivity.class, edit.intent).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("新群名");
        click(input, R.id.tv_input_commit);
        // The rename answers later. The input screen finishes only on success.
        idleUntil(input::isFinishing);
        assertEquals("修改成功", lastToast());
        // The result updates the info screen. The IM store's team record must hold the new name
        // too.
        shadowOf(info).receiveResult(edit.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("新群名", text(info, R.id.tv_team_info_name_post));
        assertEquals("新群名", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getName());

        info.finish();
        // Pausing and resuming the chat makes it show the name again, now the new one.
        controller.pause().resume();
        assertEquals("新群名", text(chat, R.id.tv_team_chat_name_post));
    }

    @Test
    public void job44RenameRules() {
        String zhang = registerUser("13800144011", "abc123", "张三", "甲公司");
        String li = registerUser("13800144012", "abc123", "李四", "乙公司");
        String wang = registerUser("13800144013", "abc123", "王五", "丙公司");
        loginAs(zhang);
        // zhang creates the group, then li signs in as a plain member.
        String tid = createTeam("张三的群", li, wang);
        NIMClient.getService(AuthService.class).logout();
        loginAs(li);
        NormalTeamInfoActivity info = openTeamInfo(openTeamChat(tid).get());
        click(info, R.id.ll_team_info_name);
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        InputActivity input = Robolectric.buildActivity(InputActivity.class, edit).setup().get();

        ((EditText) input.findViewById(R.id.et_input)).setText("李四 的群");
        click(input, R.id.tv_input_commit);
        assertEquals("群名称不能包含空格", lastToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("李四的群");
        click(input, R.id.tv_input_commit);
        // The store refuses a member's rename with "没有权限". The input stays open and the stored
        // name keeps zhang's.
        idleUntil(() -> "没有权限".equals(lastToast()));
        assertEquals(false, input.isFinishing());
        assertEquals("张三的群", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getName());
    }

    @Test
    public void job45GroupSettings() {
        String zhang = registerUser("13800145001", "abc123", "张三", "甲公司");
        String li = registerUser("13800145002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800145003", "abc123", "王五", "丙公司");
        String zhao = registerUser("13800145004", "abc123", "赵六", "丁公司");
        ImStore.agreeFriend(zhang, li);
        ImStore.agreeFriend(zhang, zhao);
        loginAs(zhang);
        String tid = createTeam("设置群", li, wang);
        TeamMessageActivity chat = openTeamChat(tid).get();
        NormalTeamInfoActivity info = openTeamInfo(chat);

        // stick on top and message notification switch
        assertEquals(R.drawable.icon_switch_close, imageOf(info, R.id.iv_team_info_chat_top));
        click(info, R.id.iv_team_info_chat_top);
        assertEquals(R.drawable.icon_switch_open, imageOf(info, R.id.iv_team_info_chat_top));
        assertEquals(R.drawable.icon_switch_open, imageOf(info, R.id.iv_team_info_message_notify));
        click(info, R.id.iv_team_info_message_notify);
        assertEquals(R.drawable.icon_switch_close, imageOf(info, R.id.iv_team_info_message_notify));

        // add a member: only friends not in the group are offered
        final ViewGroup members = info.findViewById(R.id.gl_team_info_members);
        // Three members plus the add tile. The tile is the last child, index 3.
        idleUntil(() -> members.getChildCount() == 4);
        click(members.getChildAt(3));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, pick.intent).setup().get();
        // zhang's friends are li and zhao. li is already in the group and wang is no friend, so
        // zhao alone may be offered.
        RecyclerView offered = select.findViewById(R.id.rv_contact_select);
        EditText search = select.findViewById(R.id.et_search_contact_select);
        search.setText("钱");
        // Idling the main looper lets the search filter run. No name matches "钱", so no rows are
        // left.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, offered.getChildCount());
        // Clearing empties the box and brings the one candidate back.
        click(select, R.id.iv_search_contact_select_clear);
        assertEquals("", search.getText().toString());
        assertEquals(1, offered.getChildCount());
        assertEquals("赵六", text(offered.getChildAt(0), R.id.tv_contact_select_name));
        click(offered.getChildAt(0));
        // The OK label counts the picked contacts, here one.
        assertEquals("确定(1)", text(select, R.id.tv_contact_select_ok));
        click(select, R.id.tv_contact_select_ok);
        shadowOf(info).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Four members plus the add tile make five children once the add is done.
        idleUntil(() -> members.getChildCount() == 5);
        assertEquals("添加成功", lastToast());
        // Closing info leaves the chat, whose input receives the @.
        info.finish();

        // @-mention: typing @ picks a member, whose name goes into the input
        EditText input = chat.findViewById(R.id.et_message_input);
        input.setText("@");
        // With the caret placed after the typed @, the chat starts the member selector for a
        // result.
        input.setSelection(1);
        pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AitContactSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        AitContactSelectorActivity ait = Robolectric.buildActivity(AitContactSelectorActivity.class, pick.intent).setup().get();
        final RecyclerView candidates = ait.findViewById(R.id.rv_ait_contact);
        // After the add the group has four members, and the selector shows four rows.
        idleUntil(() -> candidates.getChildCount() == 4);
        click(rowWith(candidates, "李四"));
        shadowOf(chat).receiveResult(pick.intent, shadowOf(ait).getResultCode(), shadowOf(ait).getResultIntent());
        // The picked name is put in after the @, followed by one space.
        assertEquals("@李四 ", input.getText().toString());
    }

    /** The chats tab's ⊕ menu: taps the item at this (1-based) position. */
    private void chooseMenu(MainActivity main, int position) {
        // Uses the chats tab's ⊕ icon.
        chooseMenu(main, R.id.iv_lvxun_add, position);
    }

    /** The ⊕ menu of a tab (its ⊕ icon's id): taps the item at this (1-based) position. */
    private void chooseMenu(MainActivity main, int addId, int position) {
        click(main, addId);
        // The menu is a popup window, found as the application's latest one. position 1 maps to
        // child 0 of its item list.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) menu.findViewById(R.id.ll_pop_menu)).getChildAt(position - 1));
    }

    private StartGroupChatActivity openStartGroupChat(MainActivity main) {
        chooseMenu(main, 1);
        // The screen is started after the tap has been handled, so the test waits for it before
        // taking it from the queue.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(StartGroupChatActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StartGroupChatActivity.class, next).setup().get();
    }

    /** Opens the group chat as the app does (NimUIKit.startChatting with the group actions). */
    private ActivityController<TeamMessageActivity> openTeamChat(String tid) {
        SessionCustomization customization = new SessionCustomization();
        // Group actions as the app installs them, so the more-panel matches one opened from a real
        // group list.
        customization.actions = DataUtil.getSessionCustomization(2);
        NimUIKit.startChatting(RuntimeEnvironment.getApplication(), tid, SessionTypeEnum.Team, customization, null);
        Intent intent = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), intent.getComponent().getClassName());
        // Answers the controller rather than the activity, so callers can drive its lifecycle.
        return Robolectric.buildActivity(TeamMessageActivity.class, intent).setup();
    }

    private NormalTeamInfoActivity openTeamInfo(TeamMessageActivity chat) {
        // The title's more icon opens the group's info screen through the chat's own start.
        click(chat, R.id.iv_team_chat_title_bar_more);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NormalTeamInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NormalTeamInfoActivity.class, next).setup().get();
    }

    private static int imageOf(Activity activity, int id) {
        // Gives the drawable resource the image was made from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
