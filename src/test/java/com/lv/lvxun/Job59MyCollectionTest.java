/*
 * Checks the "我的收藏" list. The owner adds two products shared with the viewer, the viewer collects
 * both through the API, and the list is then opened from MainActivity's mine tab. Rows must appear
 * with the last-collected product first, and tapping a row must open the detail with that
 * product's id.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MyCollectionActivity;
import com.lv.lvxun.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 59: "我的收藏" lists the collected products, newest first; a row opens the product.
 */
public class Job59MyCollectionTest extends AppTestBase {

    @Test
    public void listCollected() throws Exception {
        String me = registerUser("13800138059", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138060", "abc123", "李四", "环球旅行社");
        apiAs(li, "addProduct", "name", "海岛五日游", "ad", "阳光沙滩", "imgPath", "uploadImage/a.png", "disType", "3",
                "startPlace", "广州", "endPlace", "巴厘岛", "price", "3999", "commission", "300", "uids", me);
        apiAs(li, "addProduct", "name", "从化温泉", "ad", "周末泡汤", "imgPath", "uploadImage/b.png", "disType", "1",
                "startPlace", "广州", "endPlace", "从化", "price", "299", "commission", "20", "uids", me);
        // The ids are taken in map order: ids[0] is collected first and ids[1] second, so ids[1],
        // "从化温泉", must head the list.
        String[] ids = server.backend.products.keySet().toArray(new String[0]);
        // Status "1" marks the product as collected for the calling user.
        apiAs(me, "collectionProduct", "id", ids[0], "status", "1");
        apiAs(me, "collectionProduct", "id", ids[1], "status", "1");
        loginAs(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_mine_my_collection);
        Intent next = nextStarted();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class, next).setup().get();
        final RecyclerView list = collection.findViewById(R.id.rv_my_collection);
        idleUntil(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("从化温泉", text(first, R.id.tv_product_list_item_title));
        // The start and end places are joined in one line, separated by three spaces.
        assertEquals("出发地：广州   目的地：从化", text(first, R.id.tv_product_list_item_start_end_address));
        // The price 299 is shown with two decimals.
        assertEquals("299.00", text(first, R.id.tv_product_list_item_tourist_price));
        assertEquals("海岛五日游", text(list.getChildAt(1), R.id.tv_product_list_item_title));

        click(first.findViewById(R.id.ll_my_collection_item));
        next = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the product id to ProductDetailActivity in the "id" extra.
        assertEquals(ids[1], next.getStringExtra("id"));
    }
}
