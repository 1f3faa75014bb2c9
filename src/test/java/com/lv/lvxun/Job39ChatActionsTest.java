/*
 * Robolectric tests of a one-to-one chat's action panel and title bar, run against an in-process
 * server and IM store. Each test registers fresh accounts, links them as friends through ImStore
 * where needed, logs one in and opens the chat with the other. Actions that pick something start a
 * picker for a result. The test builds that picker from the very intent the chat started, taps a
 * row, then hands the picker's result back through returnResult, because Robolectric does not
 * deliver results between screens. The outcome is then checked on the newest message bubble and on
 * the next activity the chat starts.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.MyCollectionActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.activity.UserProductActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.server.ImStore;

/**
 * Jobs 39, 40, 41, 47: the more-panel of a P2P chat sends a friend's card and a product, the call button
 * only answers that calls are not open; the title's more button opens the other user's home.
 */
public class Job39ChatActionsTest extends AppTestBase {

    @Test
    public void job39SendFriendCard() {
        // registerUser answers the new account's uid. That uid is what the friend links use and
        // what the home screen's "uid" extra must later equal.
        String zhang = registerUser("13800139001", "abc123", "张三", "甲公司");
        String li = registerUser("13800139002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800139003", "abc123", "王五", "丙公司");
        // Both links are made from zhang's side, so the card picker has exactly two friends to
        // list, which is the row count awaited below.
        ImStore.agreeFriend(zhang, li);
        ImStore.agreeFriend(zhang, wang);
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);

        // clickAction answers the started-for-result record. The chat has not seen any result at
        // this point.
        ShadowActivity.IntentForResult pick = clickAction(chat, "名片");
        assertEquals(ChoiceOneFriendActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Building the picker from the captured intent keeps whatever extras the chat put on it.
        ChoiceOneFriendActivity choice = Robolectric.buildActivity(ChoiceOneFriendActivity.class, pick.intent).setup().get();
        final RecyclerView friends = choice.findViewById(R.id.rv_choice_one_friend);
        // The list fills after setup, so the test idles until both friend rows are bound instead
        // of counting at once.
        idleUntil(() -> friends.getChildCount() == 2);
        View row = rowWith(friends, "王五-经理");
        click(row.findViewById(R.id.ll_contacts_item));
        // Delivers the picked friend to the chat, which sends the card as a message.
        returnResult(chat, pick, choice);

        View bubble = lastSentBubble(chat);
        assertEquals("王五-经理", text(bubble, R.id.tv_friend_card_name_post));
        assertEquals("丙公司", text(bubble, R.id.tv_friend_card_company));
        // Tapping the card bubble must open the carded user's home with that user's uid, not the
        // chat partner's.
        bubble.findViewById(R.id.message_item_content).performClick();
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(wang, home.getStringExtra("uid"));
    }

    @Test
    public void job40SendProductFromCollectionAndLibrary() throws Exception {
        String zhang = registerUser("13800139011", "abc123", "张三", "甲公司");
        String li = registerUser("13800139012", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(zhang, li);
        // addProduct answers the new product's id. It is added by li so that zhang can collect it.
        String liProduct = addProduct(li, "三亚五日游", "海边酒店");
        // The collect call with status 1 leaves exactly one collected product, which is the single
        // row the collection screen waits for.
        apiAs(zhang, "collectionProduct", "id", liProduct, "status", "1");
        // Added after the collect call, so it reaches only zhang's own library and not the
        // collection.
        String myProduct = addProduct(zhang, "云南七日游", "纯玩无购物");
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);

        // from my collection
        ShadowActivity.IntentForResult pick = clickAction(chat, "收藏");
        assertEquals(MyCollectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class, pick.intent).setup().get();
        final RecyclerView collected = collection.findViewById(R.id.rv_my_collection);
        idleUntil(() -> collected.getChildCount() == 1);
        click(collected.getChildAt(0).findViewById(R.id.ll_my_collection_item));
        returnResult(chat, pick, collection);
        View bubble = lastSentBubble(chat);
        assertEquals("三亚五日游", text(bubble, R.id.tv_product_msg_title));
        assertEquals("海边酒店", text(bubble, R.id.tv_product_msg_desc));
        bubble.findViewById(R.id.message_item_content).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(liProduct, detail.getStringExtra("id"));

        // from my product library
        pick = clickAction(chat, "产品");
        assertEquals(UserProductActivity.class.getName(), pick.intent.getComponent().getClassName());
        UserProductActivity library = Robolectric.buildActivity(UserProductActivity.class, pick.intent).setup().get();
        final RecyclerView mine = library.findViewById(R.id.rv_user_product);
        idleUntil(() -> mine.getChildCount() == 1);
        // The library's rows reuse the collection item's clickable id.
        click(mine.getChildAt(0).findViewById(R.id.ll_my_collection_item));
        returnResult(chat, pick, library);
        bubble = lastSentBubble(chat);
        assertEquals("云南七日游", text(bubble, R.id.tv_product_msg_title));
        // The title alone cannot show which product was sent, so the id is read from the
        // attachment of the adapter's last message. For one card, count 1 gives index 0.
        assertEquals(myProduct, ((com.lv.lvxun.nim.customerMsg.ProductAttachment) adapter(chat).getData()
                .get(adapter(chat).getItemCount() - 1).getAttachment()).getId());
    }

    @Test
    public void job41VideoCallIsNotOpen() {
        String zhang = registerUser("13800139021", "abc123", "张三", "甲公司");
        String li = registerUser("13800139022", "abc123", "李四", "乙公司");
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);
        // No friend link is set up here. The action only answers with a toast.
        clickAction(chat, "视频通话");
        assertEquals("此功能尚未开放，请随时关注", lastToast());
        // A null next activity shows the call action launched nothing.
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void job47HeaderMoreOpensUserHome() {
        String zhang = registerUser("13800139031", "abc123", "张三", "甲公司");
        String li = registerUser("13800139032", "abc123", "李四", "乙公司");
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);
        // The title shows the partner's name joined to the post by "-", with the company on its
        // own line.
        assertEquals("李四-经理", text(chat, R.id.tv_p2p_chat_name_post));
        assertEquals("乙公司", text(chat, R.id.tv_p2p_chat_company));
        click(chat, R.id.iv_p2p_chat_title_bar_more);
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(li, home.getStringExtra("uid"));
        // The back icon must finish the chat itself.
        click(chat, R.id.iv_p2p_chat_title_bar_back);
        assertEquals(true, chat.isFinishing());
    }

    /** The picker finished with a result: hand it to the chat as Android does. */
    private void returnResult(Activity chat, ShadowActivity.IntentForResult pick, Activity picker) {
        // Checking for a finished picker with RESULT_OK first makes a picker that never picked
        // fail here, rather than later on a missing bubble.
        assertEquals(true, picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Message list adapter of the chat, used to reach the sent messages' data.
     */
    private static BaseMultiItemFetchLoadAdapter adapter(Activity chat) {
        return (BaseMultiItemFetchLoadAdapter) ((RecyclerView) chat.findViewById(R.id.rv_message_list)).getAdapter();
    }

    /** A product the user added (as /api/addProduct does for the upload screen); answers its id. */
    private String addProduct(String uid, String name, String ad) throws Exception {
        apiAs(uid, "addProduct", "name", name, "ad", ad, "imgPath", "uploadImage/p.png", "disType", "2",
                "startPlace", "广州", "endPlace", "三亚", "price", "1999", "commission", "100");
        // The loop keeps the last key it visits. That is the product just added only while the
        // backend's products map iterates in insertion order. With no products the answer is null.
        String id = null;
        for (String key : server.backend.products.keySet()) id = key;
        return id;
    }
}
