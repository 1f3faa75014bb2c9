/*
 * Checks which profile fields and action buttons UserHomeActivity shows when one logged-in user
 * views three accounts. The three are a stranger, a friend with an address and five products, and
 * the user's own page. Data is written straight into the backend's users and products maps and
 * into ImStore before logging in. Each page is then opened with openHome and waited on until its
 * data is shown.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.UserHomeActivity;

import org.junit.Test;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Job 27: a user's home page shows the profile, the products strip, and the buttons that fit the
 * relation: stranger → 添加好友; friend → ⋯ and 打电话/发消息; myself → none.
 */
public class Job27UserHomeTest extends AppTestBase {

    @Test
    public void strangerFriendAndMyself() {
        String me = registerUser("13800138270", "abc123", "张三", "甲公司");
        String li = registerUser("13800138271", "abc123", "李四", "乙公司");
        String wang = registerUser("13800138272", "abc123", "王五", "丙公司");
        // Only 王五 gets an address, so 李四's page must show the empty-address placeholder.
        server.backend.users.get(wang).address = "中山路1号";
        // Creates five products with ids 90271 to 90275 (90270 + i), all owned by 王五 and each with
        // an empty image.
        for (int i = 1; i <= 5; i++) {
            Backend.Product pr = new Backend.Product();
            pr.id = String.valueOf(90270 + i);
            pr.uid = wang;
            pr.name = "线路" + i;
            pr.img = "";
            server.backend.products.put(pr.id, pr);
        }
        ImStore.agreeFriend(me, wang);
        loginAs(me);

        UserHomeActivity stranger = openHome(li);
        idleUntil(() -> "李四-经理".equals(text(stranger, R.id.tv_user_home_real_name_post)));
        assertEquals("乙公司", text(stranger, R.id.tv_user_home_company_name));
        assertEquals("13800138271", text(stranger, R.id.tv_user_home_phone));
        // With no address and no description, the page shows 尚未填写 and 尚未添加. With no products, it
        // shows the no-product text.
        assertEquals("尚未填写", text(stranger, R.id.tv_user_home_address));
        assertEquals("尚未添加", text(stranger, R.id.tv_user_home_describe));
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.tv_user_home_no_product).getVisibility());
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.tv_user_home_add_friend).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.ll_user_home_call_send).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.iv_title_bar_right_menu).getVisibility());

        UserHomeActivity friend = openHome(wang);
        idleUntil(() -> "中山路1号".equals(text(friend, R.id.tv_user_home_address)));
        RecyclerView products = friend.findViewById(R.id.rv_user_home_product);
        // Five products exist, but the strip is expected to hold only four items.
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals(View.GONE, friend.findViewById(R.id.tv_user_home_no_product).getVisibility());
        assertEquals(View.VISIBLE, friend.findViewById(R.id.ll_user_home_call_send).getVisibility());
        assertEquals(View.VISIBLE, friend.findViewById(R.id.iv_title_bar_right_menu).getVisibility());
        assertEquals(View.GONE, friend.findViewById(R.id.tv_user_home_add_friend).getVisibility());

        UserHomeActivity myself = openHome(me);
        idleUntil(() -> "张三-经理".equals(text(myself, R.id.tv_user_home_real_name_post)));
        // On the user's own page every relation button is hidden, including the accept/refuse bar.
        assertEquals(View.GONE, myself.findViewById(R.id.tv_user_home_add_friend).getVisibility());
        assertEquals(View.GONE, myself.findViewById(R.id.ll_user_home_call_send).getVisibility());
        assertEquals(View.GONE, myself.findViewById(R.id.iv_title_bar_right_menu).getVisibility());
        assertEquals(View.GONE, myself.findViewById(R.id.ll_user_home_pass_refuse).getVisibility());
    }
}
