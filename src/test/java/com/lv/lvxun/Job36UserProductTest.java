/*
 * Checks a friend's product library. Twelve products are put into the backend for li, then me
 * opens li's home screen, taps more, and opens UserProductActivity. The first load must hold 10
 * items and scrolling to the end must bring the count to 12, so products load in pages of 10. A
 * row click must start ProductDetailActivity with that product's id. The h2000dp qualifier makes
 * the screen 2000dp tall.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.activity.UserProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Job 36: a friend's home → 更多 → the product library: one page of 10, the rest on load-more;
 * a row opens the product's detail.
 */
@Config(qualifiers = "h2000dp")
public class Job36UserProductTest extends AppTestBase {

    @Test
    public void browseFriendsProducts() {
        String me = registerUser("13800138360", "abc123", "张三", "甲公司");
        String li = registerUser("13800138361", "abc123", "李四", "乙公司");
        // Ids run from 90361 for i = 1 to 90372 for i = 12, and the names from 线路1 to 线路12.
        for (int i = 1; i <= 12; i++) {
            Backend.Product pr = new Backend.Product();
            pr.id = String.valueOf(90360 + i);
            pr.uid = li;
            pr.name = "线路" + i;
            pr.ad = "纯玩无购物";
            pr.img = "";
            pr.startPlace = "广州";
            pr.endPlace = "东京";
            pr.price = "3999";
            pr.commission = "200";
            pr.disType = "1";
            // Stored straight into the backend's map by id, with no request through the app.
            server.backend.products.put(pr.id, pr);
        }
        ImStore.agreeFriend(me, li);
        loginAs(me);
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("uid", li));
        // The header is filled after loading, so more is tapped only once the name and post show.
        idleUntil(() -> "李四-经理".equals(text(home, R.id.tv_user_home_real_name_post)));
        click(home, R.id.ll_user_home_product_more);
        Intent next = nextStarted();
        assertEquals(UserProductActivity.class.getName(), next.getComponent().getClassName());

        UserProductActivity library = open(UserProductActivity.class, next);
        final RecyclerView list = library.findViewById(R.id.rv_user_product);
        // The adapter count is checked rather than child count: 10 of 12 products means the first
        // page stops at 10.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("产品库", text(library, R.id.tv_title_bar_name));
        idleUntil(() -> hasText(list, "线路12"));
        // Every product has the same places, so any row, here child 0, shows this text.
        assertEquals("出发地：广州   目的地：东京", text(list.getChildAt(0), R.id.tv_product_list_item_start_end_address));

        // A scroll far past the end reaches the last row; the count then rising from 10 to 12
        // shows that the second page was loaded and appended.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        // After scrolling back, 线路12 is in the first row: the detail Intent below carries 90372,
        // which is 90360 + 12.
        idleUntil(() -> hasText(list, "线路12"));
        list.getChildAt(0).findViewById(R.id.ll_my_collection_item).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("90372", detail.getStringExtra("id"));
    }
}
