/*
 * Tests "我的产品". openMyProducts registers one user with two products of their own and opens the
 * screen from MainActivity's mine tab. list reaches each ViewPager page's RecyclerView through the
 * pager's FragmentPagerAdapter, and clickPopMenuItem taps a title-bar popup entry by its label.
 * The tests cover filtering by tab and publish state, deletion through a confirm dialog, pinning
 * with the server's stick flag, and refusal to delete a promoted product.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MyProductActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.fragment.MyProductTypeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * Jobs 60, 62, 63: "我的产品" by type and publish state; delete; pin and unpin.
 */
public class Job60MyProductTest extends AppTestBase {

    @Test
    public void job60ListByTypeAndState() throws Exception {
        MyProductActivity products = openMyProducts();
        final RecyclerView all = list(products, 0);
        // Tab 0 lists both products, with the later-added "海岛五日游" first.
        idleUntil(() -> all.getChildCount() == 2);
        View first = all.getChildAt(0);
        assertEquals("海岛五日游", text(first, R.id.tv_product_list_item_title));
        assertEquals("置顶", text(first, R.id.tv_my_product_stick));
        assertEquals("去推广", text(first, R.id.tv_my_product_extension));
        // An unpromoted product offers "去推广" and hides the remaining-days label.
        assertEquals(View.GONE, first.findViewById(R.id.tv_my_product_item_extension_day).getVisibility());

        ((ViewPager) products.findViewById(R.id.vp_my_product)).setCurrentItem(1);
        // Page 1 lists only one of the two products, "从化温泉".
        final RecyclerView around = list(products, 1);
        idleUntil(() -> around.getChildCount() == 1);
        assertEquals("从化温泉", text(around.getChildAt(0), R.id.tv_product_list_item_title));

        // 推广中: nothing of mine is promoted
        click(products, R.id.tv_title_bar_right_menu);
        clickPopMenuItem("推广中");
        assertEquals("推广中", text(products, R.id.tv_title_bar_right_menu));
        // The publish-state filter also applies to the page being viewed, which empties it.
        idleUntil(() -> around.getChildCount() == 0);

        click(products, R.id.tv_title_bar_right_menu);
        clickPopMenuItem("产品库");
        // Choosing "产品库" again restores the unfiltered row.
        idleUntil(() -> around.getChildCount() == 1);

        click(around.getChildAt(0).findViewById(R.id.tv_my_product_edit));
        Intent next = nextStarted();
        assertEquals(UploadAdActivity.class.getName(), next.getComponent().getClassName());
        // Editing passes the whole item to UploadAdActivity as the Serializable extra
        // "myProductItem".
        assertEquals("从化温泉", ((MyProductResultBean.MyProductItem) next.getSerializableExtra("myProductItem")).getName());
    }

    @Test
    public void job62Delete() throws Exception {
        MyProductActivity products = openMyProducts();
        final RecyclerView all = list(products, 0);
        idleUntil(() -> all.getChildCount() == 2);
        // Index 1 in map order is the second product added, "海岛五日游", which is the first row
        // deleted below.
        String id = server.backend.products.keySet().toArray(new String[0])[1];

        click(all.getChildAt(0).findViewById(R.id.tv_my_product_item_del));
        // The product is deleted only after the confirm dialog's commit button is tapped.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除该产品吗？", text(dialog, R.id.tv_commit_hint_dialog_msg));
        click(dialog.findViewById(R.id.tv_commit_hint_dialog_commit));
        idleUntil(() -> all.getChildCount() == 1);
        assertEquals("删除成功", lastToast());
        assertEquals("从化温泉", text(all.getChildAt(0), R.id.tv_product_list_item_title));
        assertFalse(server.backend.products.containsKey(id));
        // One product remains on the server after the delete.
        assertEquals(1, server.backend.products.size());
    }

    @Test
    public void job63PinAndUnpin() throws Exception {
        MyProductActivity products = openMyProducts();
        final RecyclerView all = list(products, 0);
        idleUntil(() -> all.getChildCount() == 2);
        // The first key is the first product added, "从化温泉", which is listed in row 1.
        String older = server.backend.products.keySet().iterator().next();

        // Pinning row 1 moves it to the top, flips its label to "取消置顶" and sets stick to "1" on
        // the server.
        click(all.getChildAt(1).findViewById(R.id.tv_my_product_stick));
        idleUntil(() -> "成功置顶".equals(lastToast()));
        assertEquals("从化温泉", text(all.getChildAt(0), R.id.tv_product_list_item_title));
        assertEquals("取消置顶", text(all.getChildAt(0), R.id.tv_my_product_stick));
        assertEquals("1", server.backend.products.get(older).stick);

        // Unpinning sets stick back to "0"; the order of the rows afterwards is not checked.
        click(all.getChildAt(0).findViewById(R.id.tv_my_product_stick));
        idleUntil(() -> "取消置顶成功".equals(lastToast()));
        assertEquals("置顶", text(all.getChildAt(0), R.id.tv_my_product_stick));
        assertEquals("0", server.backend.products.get(older).stick);
    }

    @Test
    public void job62PromotedProductIsKept() throws Exception {
        String me = registerUser("13800138060", "abc123", "张三", "旅讯国旅");
        apiAs(me, "addProduct", "name", "从化温泉", "ad", "周末泡汤", "imgPath", "uploadImage/b.png", "disType", "1",
                "startPlace", "广州", "endPlace", "从化", "price", "299", "commission", "20", "uids", "");
        String id = server.backend.products.keySet().iterator().next();
        // promoted for 3 days in China, paid from the balance
        server.backend.users.get(me).balance = new BigDecimal("100");
        server.backend.users.get(me).payPwd = "123456";
        apiAs(me, "generalize", "productId", id, "type", "1", "cityCodes", "44", "cityNames", "中国", "generalizeDay", "3");
        // generalize creates an order; as the only order, its id is the map's first key.
        String order = server.backend.orders.keySet().iterator().next();
        apiAs(me, "balancePay", "orderId", order, "payPwd", "123456");
        loginAs(me);

        MyProductActivity products = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        final RecyclerView all = list(products, 0);
        idleUntil(() -> all.getChildCount() == 1);
        View row = all.getChildAt(0);
        assertEquals("推广详情", text(row, R.id.tv_my_product_extension));
        // A 3-day promotion shows "3天后到期" and switches the button to "推广详情".
        assertEquals("3天后到期", text(row, R.id.tv_my_product_item_extension_day));
        click(products, R.id.tv_title_bar_right_menu);
        clickPopMenuItem("推广中");
        // The wait covers both the menu label and the single promoted row.
        idleUntil(() -> "推广中".equals(text(products, R.id.tv_title_bar_right_menu)) && all.getChildCount() == 1);

        click(all.getChildAt(0).findViewById(R.id.tv_my_product_item_del));
        // The delete is refused right away with a toast, and the product stays on the server.
        assertEquals("推广中的产品，不能删除", lastToast());
        assertTrue(server.backend.products.containsKey(id));
    }

    /** 张三 has two products (周边 then 出境) and opens "我的产品" from the mine tab. */
    private MyProductActivity openMyProducts() throws Exception {
        String me = registerUser("13800138060", "abc123", "张三", "旅讯国旅");
        apiAs(me, "addProduct", "name", "从化温泉", "ad", "周末泡汤", "imgPath", "uploadImage/b.png", "disType", "1",
                "startPlace", "广州", "endPlace", "从化", "price", "299", "commission", "20", "uids", "");
        apiAs(me, "addProduct", "name", "海岛五日游", "ad", "阳光沙滩", "imgPath", "uploadImage/a.png", "disType", "3",
                "startPlace", "广州", "endPlace", "巴厘岛", "price", "3999", "commission", "300", "uids", "");
        loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_mine_my_product);
        Intent next = nextStarted();
        assertEquals(MyProductActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyProductActivity.class, next).setup().get();
    }

    private static RecyclerView list(MyProductActivity products, int tab) {
        ViewPager pager = products.findViewById(R.id.vp_my_product);
        // The tab's RecyclerView is reached through the fragment the adapter returns for that
        // position.
        MyProductTypeFragment page = (MyProductTypeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.rv_my_product_type);
    }

    private void clickPopMenuItem(String name) {
        // The menu is the application's most recent popup window; its entries are matched by their
        // visible text, and a missing label fails with an AssertionError naming it.
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_pop_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (hasText(menu.getChildAt(i), name)) {
                click(menu.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }
}
