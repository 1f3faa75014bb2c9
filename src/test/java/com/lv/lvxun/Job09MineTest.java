/*
 * Seeds the test backend with a user who has a balance, an approval and one product, logs in,
 * opens the Me tab of MainActivity, and checks each summary field against those values. mineView
 * locates the tab's fragment among the activity's fragments. With the call permission already
 * granted, tapping the service row starts the dialer directly.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import standin.server.Backend;

/**
 * Job 9: the Me tab shows my name, post, company, counts, money and approval state from the server,
 * and dials the service phone it shows.
 */
public class Job09MineTest extends AppTestBase {

    @Test
    public void meTabShowsMySummary() {
        String uid = registerUser("13800138009", "abc123", "张三", "旅讯国旅");
        Backend.User me = server.backend.users.get(uid);
        // 12.5 is shown as "¥12.50", with two decimal places and a currency sign.
        me.balance = new BigDecimal("12.5");
        me.approve = "1";
        Backend.Product product = new Backend.Product();
        product.id = "p9";
        product.uid = uid;
        // The product is owned by this uid, so the product count reads 1.
        server.backend.products.put(product.id, product);
        loginAs(uid);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        final View mine = mineView(main);
        idleUntil(() -> hasText(mine, "张三"));
        assertEquals("-经理", text(mine, R.id.tv_mine_post));
        assertEquals("旅讯国旅", text(mine, R.id.tv_mine_company_name));
        assertEquals("1", text(mine, R.id.tv_mine_product_num));
        assertEquals("0", text(mine, R.id.tv_mine_browse_num));
        assertEquals("¥12.50", text(mine, R.id.tv_mine_ad_money));
        assertEquals("¥0.00", text(mine, R.id.tv_mine_red_packet));
        // approve "1" selects the authenticated icon, which is checked by the drawable's resource
        // id.
        assertEquals(R.drawable.icon_authentication, shadowOf(
                ((ImageView) mine.findViewById(R.id.iv_mine_authentication_state)).getDrawable()).getCreatedFromResId());
        assertEquals("4000000000", text(mine, R.id.tv_mine_call_service));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(mine.findViewById(R.id.ll_mine_call_service));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    /**
     * Returns the view of the first MineFragment found, and fails the test with an AssertionError
     * when the tab's fragment was never added.
     */
    private static View mineView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no Me tab");
    }
}
