/*
 * Robolectric tests put products straight into server.backend with the product helper, then drive
 * the my-products search and the discover search. They check which hits appear and in what order,
 * sticking, unsticking, deleting, paging and navigation. product stores each product under its id,
 * so tests can read or change a product by that id afterwards. A new keyword is expected to
 * replace the results with its own first page.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MyProductActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.SearchMyProductActivity;
import com.lv.lvxun.activity.SearchProductActivity;
import com.lv.lvxun.widget.MyRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Jobs 82 and 83: searching my products (and sticking / deleting from the results), searching the
 * discover board.
 */
@Config(qualifiers = "h1280dp")
public class Job82ProductSearchTest extends AppTestBase {

    /** Job 82: my products' search bar finds by name; 置顶 sticks a hit, 删除 deletes one at once. */
    @Test
    public void searchMyProducts() {
        String me = registerUser("13800138082", "abc123", "张三", "旅讯国旅");
        product("901", me, "环球海岛游");
        product("902", me, "环球邮轮");
        product("903", me, "欧洲深度游");
        loginAs(me);

        MyProductActivity myProducts = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        click(myProducts, R.id.ll_my_product_search);
        Intent next = nextStarted();
        assertEquals(SearchMyProductActivity.class.getName(), next.getComponent().getClassName());
        SearchMyProductActivity search = Robolectric.buildActivity(SearchMyProductActivity.class, next).setup().get();

        EditText input = search.findViewById(R.id.et_search_my_product);
        input.setText("环球");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.rv_search_my_product);
        // Two of the three names contain 环球, so 903 is left out.
        idleUntil(() -> list.getChildCount() == 2);
        // 902 is expected above 901 before anything is stuck.
        assertEquals("环球邮轮", text(list.getChildAt(0), R.id.tv_product_list_item_title));
        assertEquals("环球海岛游", text(list.getChildAt(1), R.id.tv_product_list_item_title));

        // Row 1 is 901 (环球海岛游), the product being stuck.
        click(list.getChildAt(1).findViewById(R.id.tv_my_product_stick));
        idleUntil(() -> "成功置顶".equals(lastToast()));
        assertEquals("1", server.backend.products.get("901").stick);
        // After sticking, the list reloads and 901 moves to the top; the child-count guard keeps
        // getChildAt(0) from being null while the list is empty during the reload.
        idleUntil(() -> list.getChildCount() > 0 && "环球海岛游".equals(text(list.getChildAt(0), R.id.tv_product_list_item_title)));
        assertEquals("取消置顶", text(list.getChildAt(0), R.id.tv_my_product_stick));

        // After the reorder, row 1 is 902 (环球邮轮).
        click(list.getChildAt(1).findViewById(R.id.tv_my_product_item_del));
        idleUntil(() -> "删除成功".equals(lastToast()));
        // The delete takes effect with no confirmation step and removes the product's entry from
        // the backend map.
        assertFalse(server.backend.products.containsKey("902"));
        idleUntil(() -> list.getChildCount() == 1);
    }

    /** Job 83: the discover tab's search bar finds products of friends by title; a row opens the product. */
    @Test
    public void searchDiscoverProducts() {
        String me = registerUser("13800138082", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138083", "abc123", "李四", "环球旅行社");
        ImStore.agreeFriend(li, me);
        // Both products belong to the friend; only 901's title contains the keyword.
        product("901", li, "环球海岛游");
        product("902", li, "欧洲深度游");
        loginAs(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_find);
        click(main, R.id.ll_find_search);
        Intent next = nextScreen();
        assertEquals(SearchProductActivity.class.getName(), next.getComponent().getClassName());
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, next).setup().get();

        EditText input = search.findViewById(R.id.et_search_product);
        input.setText("环球");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.rv_search_product);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("环球海岛游", text(list.getChildAt(0), R.id.tv_product_list_item_title));
        // Real name and post are joined by three spaces here, not by hyphens.
        assertEquals("李四   经理", text(list.getChildAt(0), R.id.tv_find_product_item_real_name_post));
        assertEquals("环球旅行社", text(list.getChildAt(0), R.id.tv_find_product_item_company_name));

        click(list.getChildAt(0).findViewById(R.id.ll_find_product_item));
        next = nextScreen();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The product detail screen receives the product id in the "id" extra.
        assertEquals("901", next.getStringExtra("id"));

        // A word with no hits toasts and also empties the list, so the earlier results do not stay
        // on screen.
        input.setText("南极");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> "无搜索结果，换个词试试".equals(lastToast()));
        idleUntil(() -> list.getChildCount() == 0);
    }

    /** Job 82: 取消置顶 on a stuck hit unsticks it on the server. */
    @Test
    public void unstickMyProduct() {
        String me = registerUser("13800138082", "abc123", "张三", "旅讯国旅");
        product("901", me, "环球海岛游");
        // 901 starts as already stuck, so its row offers 取消置顶.
        server.backend.products.get("901").stick = "1";
        loginAs(me);

        // Built without an Intent, so nothing is searched until the keyword is entered.
        SearchMyProductActivity search = Robolectric.buildActivity(SearchMyProductActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search_my_product);
        input.setText("海岛");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = search.findViewById(R.id.rv_search_my_product);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("取消置顶", text(list.getChildAt(0), R.id.tv_my_product_stick));

        click(list.getChildAt(0).findViewById(R.id.tv_my_product_stick));
        idleUntil(() -> "取消置顶成功".equals(lastToast()));
        assertEquals("0", server.backend.products.get("901").stick);
        // The label goes back to 置顶 in the same row once the unstick succeeds.
        assertEquals("置顶", text(list.getChildAt(0), R.id.tv_my_product_stick));
    }

    /** Job 83 paging: the first page holds 10 hits; pulling up adds the other 2. */
    @Test
    public void searchDiscoverLoadsMore() {
        String me = registerUser("13800138082", "abc123", "张三", "旅讯国旅");
        // Twelve products with ids 901 to 912 and names 环球线路1 to 环球线路12, all of which match 环球.
        for (int i = 1; i <= 12; i++) product(String.valueOf(900 + i), me, "环球线路" + i);
        loginAs(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class).putExtra("searchKeyword", "环球");
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
        // The adapter's item count is used rather than child count, because RecyclerView only
        // keeps children for rows that are laid out.
        final RecyclerView.Adapter<?> rows = ((RecyclerView) search.findViewById(R.id.rv_search_product)).getAdapter();
        idleUntil(() -> rows.getItemCount() == 10);

        MyRefreshLayout refresh = search.findViewById(R.id.mrl_search_product);
        // startLoadMore stands for pulling up and fetches the second page, adding the other 2.
        refresh.startLoadMore();
        idleUntil(() -> rows.getItemCount() == 12);

        // a new keyword starts again from its first page
        EditText input = search.findViewById(R.id.et_search_product);
        input.setText("环球线路1");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 环球线路1 matches 1, 10, 11 and 12, which is 4 hits; a count of 4 rather than 16 shows the
        // old rows were replaced, not appended to.
        idleUntil(() -> rows.getItemCount() == 4);
    }

    /** A product the user published (as job 60 leaves it on the server). */
    private void product(String id, String uid, String name) {
        // The fields are filled the way a published product would have them; img is left empty.
        Backend.Product pr = new Backend.Product();
        pr.id = id;
        pr.uid = uid;
        pr.name = name;
        pr.ad = name + "，纯玩无购物";
        pr.img = "";
        pr.startPlace = "广州";
        pr.endPlace = "三亚";
        pr.price = "2999";
        pr.commission = "300";
        pr.disType = "1";
        server.backend.products.put(id, pr);
    }
}
