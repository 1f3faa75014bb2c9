package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MyCollectionActivity;
import com.lv.lvxun.activity.ProductDetailActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Job 59: "我的收藏" lists the collected products, newest first; a row opens the product.
 */
public class Job59MyCollectionTest extends AppTestBase {

    /** The screens of earlier tests are never destroyed and stay subscribed: start each test with a fresh bus. */
    @Before
    public void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void listCollected() throws Exception {
        String me = registerUser("13800138059", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138060", "abc123", "李四", "环球旅行社");
        api(li, "addProduct", "name", "海岛五日游", "ad", "阳光沙滩", "imgPath", "uploadImage/a.png", "disType", "3",
                "startPlace", "广州", "endPlace", "巴厘岛", "price", "3999", "commission", "300", "uids", me);
        api(li, "addProduct", "name", "从化温泉", "ad", "周末泡汤", "imgPath", "uploadImage/b.png", "disType", "1",
                "startPlace", "广州", "endPlace", "从化", "price", "299", "commission", "20", "uids", me);
        String[] ids = server.backend.products.keySet().toArray(new String[0]);
        api(me, "collectionProduct", "id", ids[0], "status", "1");
        api(me, "collectionProduct", "id", ids[1], "status", "1");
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
        assertEquals("出发地：广州   目的地：从化", text(first, R.id.tv_product_list_item_start_end_address));
        assertEquals("299.00", text(first, R.id.tv_product_list_item_tourist_price));
        assertEquals("海岛五日游", text(list.getChildAt(1), R.id.tv_product_list_item_title));

        click(first.findViewById(R.id.ll_my_collection_item));
        next = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids[1], next.getStringExtra("id"));
    }

    /** Calls a backend route as the user would (a form POST with their token). */
    private void api(String uid, String route, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("accessToken", server.backend.tokenFor(uid));
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/" + route)
                .post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"code\":200"));
    }
}
