/*
 * Covers the pick-one-friend screen in its two modes. Opened with type friendCard, it lists
 * friends without the group button, filters them by a search field, and returns the pick as a
 * FriendCardAttachment result before finishing. Opened from the QR-code share dialog, each row
 * shows a group button that starts GroupChatActivity, and a picked friend is posted on EventBus
 * with tag 53 and caught by Picked instead of being returned as a result. A search with no friends
 * must show the empty-result toast.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.netease.nim.uikit.business.BaseEventBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import standin.server.ImStore;

/**
 * Job 35: pick one friend — for a card message (search, then the pick comes back as the result),
 * or for sharing my QR code (the pick is posted as tag 53; "choose a group" leads to the groups).
 */
public class Job35ChoiceOneFriendTest extends AppTestBase {

    @Test
    public void pickFriendForCard() {
        String me = registerUser("13800138350", "abc123", "张三", "甲公司");
        String li = registerUser("13800138351", "abc123", "李四", "乙公司");
        String wang = registerUser("13800138352", "abc123", "王五", "丙公司");
        ImStore.agreeFriend(me, li);
        ImStore.agreeFriend(me, wang);
        loginAs(me);
        // as the chat's 名片 action starts it
        ChoiceOneFriendActivity choice = open(ChoiceOneFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceOneFriendActivity.class).putExtra("type", "friendCard"));
        // The friends list fills after loading: me has two friends, li and wang, so two rows are
        // expected.
        final RecyclerView list = choice.findViewById(R.id.rv_choice_one_friend);
        idleUntil(() -> list.getChildCount() == 2);
        // In card mode the group button is hidden on the rows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_contacts_item_choice_group).getVisibility());

        ((EditText) choice.findViewById(R.id.et_choice_one_friend)).setText("丙");
        final RecyclerView found = choice.findViewById(R.id.rv_search_choice_one_friend);
        // Search hits go into a separate RecyclerView, not the full list.
        idleUntil(() -> found.getChildCount() == 1);
        assertEquals("王五-经理", text(found.getChildAt(0), R.id.tv_contacts_item_name_post));
        // Picking a search hit ends the screen straight away; no idling sits between the click and
        // the checks below.
        click(found.getChildAt(0).findViewById(R.id.ll_contacts_item));

        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        // The result Intent carries the card as a Serializable extra under friendCardAttachment;
        // its uid, name and company must be wang's.
        FriendCardAttachment card = (FriendCardAttachment) shadowOf(choice).getResultIntent().getSerializableExtra("friendCardAttachment");
        assertEquals(wang, card.getUid());
        assertEquals("王五", card.getFriendName());
        assertEquals("丙公司", card.getFriendCompany());
    }

    @Test
    public void pickFriendOrGroupForQrCode() {
        String me = registerUser("13800138353", "abc123", "张三", "甲公司");
        String li = registerUser("13800138354", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);
        loginAs(me);
        // 我 → QR code → 分享
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ll_main_mine);
        // The mine tab loads the profile after opening, so the QR-code tap waits until the real
        // name is shown.
        idleUntil(() -> "张三".equals(text(main, R.id.tv_mine_real_name)));
        click(main, R.id.iv_mine_erweima);
        // The QR code opens a dialog; its share entry starts the picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_mine_ewm_share));
        Intent next = nextStarted();
        assertEquals(ChoiceOneFriendActivity.class.getName(), next.getComponent().getClassName());
        ChoiceOneFriendActivity choice = open(ChoiceOneFriendActivity.class, next);
        final RecyclerView list = choice.findViewById(R.id.rv_choice_one_friend);
        // Only li is a friend here, so one row.
        idleUntil(() -> list.getChildCount() == 1);

        click(list.getChildAt(0).findViewById(R.id.tv_contacts_item_choice_group));
        Intent groups = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), groups.getComponent().getClassName());
        // The group button passes aim 55 and choiceGroup true to GroupChatActivity; both values
        // are only compared, not interpreted.
        assertEquals(55, groups.getIntExtra("aim", -1));
        assertTrue(groups.getBooleanExtra("choiceGroup", false));

        // Registered before the row click because the pick is posted during it, and unregistered
        // in finally so a failing assert does not leave it on the default bus for later tests.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            click(list.getChildAt(0).findViewById(R.id.ll_contacts_item));
            assertTrue(choice.isFinishing());
            assertEquals(li, picked.account);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    @Test
    public void searchWithoutFriends() {
        loginAs(registerUser("13800138355", "abc123", "张三", "甲公司"));
        ChoiceOneFriendActivity choice = open(ChoiceOneFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceOneFriendActivity.class).putExtra("type", "friendCard"));
        ((EditText) choice.findViewById(R.id.et_choice_one_friend)).setText("李");
        // The toast is checked right after setText with no idling, so with no friends the search
        // reports the empty result as soon as the text changes.
        assertEquals("无搜索结果", lastToast());
    }

    /** Where the QR-code share listens: tag 53 carries the picked account. */
    public static class Picked {
        /**
         * Stays null until a tag-53 event arrives; other tags are ignored.
         */
        String account;

        /**
         * Public with the name onEvent, the form the greenrobot EventBus 2 API looks up by
         * reflection when the object is registered.
         */
        public void onEvent(BaseEventBean bean) {
            if (bean.getTag() == 53) account = (String) bean.getObject();
        }
    }
}
