/*
 * Robolectric tests of the discover tab, backed by the in-process server. Products, likes and
 * comments are created through API calls before login. The tests then read the tab's pager
 * fragments and item rows, the address hint and the unread badges. Lists bind after setup, so
 * every check first waits with idleUntil until the expected item or row count is there. The first
 * test follows unread likes and comments across pause/resume and after reading them, then filters
 * one category. The second checks how rows look for a friend and for one's own product.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MessageActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.fragment.FindTypeFragment;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.ImStore;

/**
 * Job 49: the discover tab lists the products a user may see, by category, with the likes badge.
 */
public class Job49FindFeedTest extends AppTestBase {

    @Test
    public void feedByCategory() throws Exception {
        // me and li are not friends in this test. That is why li's row later offers following.
        String me = registerUser("13800138049", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138050", "abc123", "李四", "环球旅行社");
        // Both of li's products pass me in "uids". My own passes an empty list.
        apiAs(li, "addProduct", "name", "海岛五日游", "ad", "阳光沙滩", "imgPath", "uploadImage/a.png", "disType", "3",
                "startPlace", "广州", "endPlace", "巴厘岛", "price", "3999", "commission", "300", "uids", me);
        apiAs(li, "addProduct", "name", "从化温泉", "ad", "周末泡汤", "imgPath", "uploadImage/b.png", "disType", "1",
                "startPlace", "广州", "endPlace", "从化", "price", "299", "commission", "20", "uids", me);
        apiAs(me, "addProduct", "name", "我的产品", "ad", "自己的", "imgPath", "uploadImage/c.png", "disType", "2",
                "startPlace", "广州", "endPlace", "北京", "price", "1999", "commission", "100", "uids", "");
        // Index 2 is the third product added, mine, as long as the products map keeps insertion
        // order.
        String mine = server.backend.products.keySet().toArray(new String[0])[2];
        // One like and one comment by li on my product give the unread count 2.
        apiAs(li, "productZan", "id", mine, "type", "1");
        apiAs(li, "addproductComment", "id", mine, "content", "还有名额吗");
        loginAs(me);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.ll_main_find);
        // The find tab's views are reached through the root view they share with the main screen.
        final View root = main.findViewById(R.id.rl_find_title_bar).getRootView();
        final ViewPager pager = root.findViewById(R.id.vp_find);
        // Page 0's fragment holds the list of all categories.
        final RecyclerView all = ((FindTypeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView()
                .findViewById(R.id.rv_find_type);
        // All three products show, my own too. With no country set, the hint asks for an address.
        idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 3
                && root.findViewById(R.id.tv_find_address_hint).getVisibility() == View.VISIBLE);
        assertEquals("为帮您精准匹配广告，请设置地址", text(root, R.id.tv_find_address_hint));
        assertEquals("2", text(root, R.id.tv_find_message_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_find_message_count).getVisibility());

        // another screen opened and closed: the tab badge and the bell keep the unread like and comment
        screen.pause().resume();
        idleUntil(() -> main.findViewById(R.id.tv_main_find_msg_count).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_main_find_msg_count));
        assertEquals("2", text(root, R.id.tv_find_message_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_find_message_count).getVisibility());

        // both read in the messages: both badges hide
        click(main, R.id.rl_fin_message);
        Intent messages = nextStarted();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        MessageActivity read = open(MessageActivity.class, messages);
        ((ViewPager) read.findViewById(R.id.vp_message)).setCurrentItem(1);
        idleUntil(() -> ((RecyclerView) read.findViewById(R.id.rv_received_zan)).getChildCount() == 1
                && ((RecyclerView) read.findViewById(R.id.rv_received_comment)).getChildCount() == 1);
        screen.pause().resume();
        idleUntil(() -> main.findViewById(R.id.tv_main_find_msg_count).getVisibility() == View.GONE
                && root.findViewById(R.id.tv_find_message_count).getVisibility() == View.GONE);

        // 出境 shows only the trip abroad
        pager.setCurrentItem(3);
        FindTypeFragment abroad = (FindTypeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        final RecyclerView abroadList = abroad.getView().findViewById(R.id.rv_find_type);
        idleUntil(() -> abroadList.getAdapter() != null && abroadList.getAdapter().getItemCount() == 1
                && abroadList.getChildCount() == 1);
        View row = abroadList.getChildAt(0);
        assertEquals("海岛五日游", text(row, R.id.tv_product_list_item_title));
        // Name and post are joined by three spaces in the row.
        assertEquals("李四   经理", text(row, R.id.tv_find_product_item_real_name_post));
        // li is no friend of me, so the relation button offers following.
        assertEquals("＋ 关注", text(row, R.id.tv_find_product_item_friend_relation));

        click(row.findViewById(R.id.ll_find_product_item));
        Intent next = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first key is the first product added, the abroad trip, again assuming the map keeps
        // insertion order.
        String abroadId = server.backend.products.keySet().iterator().next();
        assertEquals(abroadId, next.getStringExtra("id"));
    }

    @Test
    public void friendRowChatsAndOwnRowHasNoButton() throws Exception {
        String me = registerUser("13800138049", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138050", "abc123", "李四", "环球旅行社");
        // A request from li that me agrees to makes the two friends.
        ImStore.friendRequest(li, me, "");
        ImStore.agreeFriend(me, li);
        // Setting a country on the backend user changes the hint from asking for an address to the
        // matched-country text.
        server.backend.users.get(me).countryId = "44";
        // My product is added first and li's second, yet the list shows li's at position 0 and
        // mine at position 1.
        apiAs(me, "addProduct", "name", "我的产品", "ad", "自己的", "imgPath", "uploadImage/c.png", "disType", "2",
                "startPlace", "广州", "endPlace", "北京", "price", "1999", "commission", "100", "uids", "");
        apiAs(li, "addProduct", "name", "海岛五日游", "ad", "阳光沙滩", "imgPath", "uploadImage/a.png", "disType", "3",
                "startPlace", "广州", "endPlace", "巴厘岛", "price", "3999", "commission", "300", "uids", "");
        loginAs(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_find);
        ViewPager pager = main.findViewById(R.id.vp_find);
        final RecyclerView all = ((FindTypeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView()
                .findViewById(R.id.rv_find_type);
        // Two products and no likes or comments, so the bell badge stays hidden.
        idleUntil(() -> all.getAdapter().getItemCount() == 2 && main.findViewById(R.id.tv_find_address_hint).getVisibility() == View.VISIBLE);
        assertEquals("已为您精准匹配中国的广告", text(main, R.id.tv_find_address_hint));
        assertEquals(View.GONE, main.findViewById(R.id.tv_find_message_count).getVisibility());
        // Each row may be bound only once scrolled into view, so the test scrolls and then waits
        // for its view holder.
        all.scrollToPosition(1);
        idleUntil(() -> all.findViewHolderForAdapterPosition(1) != null);
        View ownRow = all.findViewHolderForAdapterPosition(1).itemView;
        // A user's own product shows no relation button.
        assertEquals(View.GONE, ownRow.findViewById(R.id.tv_find_product_item_friend_relation).getVisibility());
        all.scrollToPosition(0);
        idleUntil(() -> all.findViewHolderForAdapterPosition(0) != null);
        View friendRow = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("聊天", text(friendRow, R.id.tv_find_product_item_friend_relation));

        // The friend row's button reads "聊天" and opens a one-to-one chat whose "account" extra is
        // li's uid.
        click(friendRow.findViewById(R.id.tv_find_product_item_friend_relation));
        Intent chat = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(li, chat.getStringExtra("account"));
    }
}
