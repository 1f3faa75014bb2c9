/*
 * Covers the ad-money screen reached from the Me tab: showing the balance, a recharge that fails
 * or stays unpaid, and the money history list. Tests set the user's balance and pay password
 * directly on the backend's user record. They then open the screen through openAdMoney, which logs
 * in and follows the same taps a user would. PayResult is an EventBus subscriber that tests
 * register only around the Alipay steps, to read the payment status the screen receives;
 * Job67ExtensionTest reuses it.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.AdMoneyActivity;
import com.lv.lvxun.activity.AdMoneyDetailActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.widget.RechargeDf;
import com.netease.nim.uikit.business.BaseEventBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.server.Backend;

/**
 * Jobs 65/66: the ad-money balance, a recharge that Alipay/WeChat leave unpaid, and the money history.
 */
public class Job65AdMoneyTest extends AppTestBase {

    @Test
    public void balanceAndUnpaidRecharge() {
        String uid = registerUser("13800138065", "abc123", "张三", "旅讯国旅");
        // Set on the backend before the screen opens; the screen shows two decimals, so 88.5
        // appears as 88.50.
        server.backend.users.get(uid).balance = new BigDecimal("88.5");
        AdMoneyActivity adMoney = openAdMoney(uid);
        idleUntil(() -> text(adMoney, R.id.tv_ad_money_money).equals("88.50"));

        click(adMoney, R.id.tv_ad_money_recharge);
        RechargeDf recharge = dialog(adMoney, RechargeDf.class);
        click(recharge.getView().findViewById(R.id.tv_recharge_commit));
        assertEquals("请输入充值金额", lastToast());
        // An empty amount is refused in the app, before any payment order reaches the backend.
        assertTrue(server.backend.payments.isEmpty());

        // WeChat (the default way): the order is placed, the device has no WeChat
        ((EditText) recharge.getView().findViewById(R.id.et_recharge_money)).setText("100");
        click(recharge.getView().findViewById(R.id.tv_recharge_commit));
        // WeChat is the default method, so the order for 100 is placed first and only then is the
        // missing WeChat app reported.
        idleUntil(() -> "当前设备未安装微信".equals(lastToast()));

        // Alipay: the payment comes back unpaid; no "支付成功", the balance stays
        PayResult result = new PayResult();
        // Registered only for the Alipay step and unregistered in finally, so the subscriber never
        // outlives this test, even when the wait fails.
        EventBus.getDefault().register(result);
        try {
            click(adMoney, R.id.tv_ad_money_recharge);
            click(recharge.getView().findViewById(R.id.ll_recharge_by_zfb));
            ((EditText) recharge.getView().findViewById(R.id.et_recharge_money)).setText("50");
            click(recharge.getView().findViewById(R.id.tv_recharge_commit));
            idleUntil(() -> result.status != null);
        } finally {
            EventBus.getDefault().unregister(result);
        }
        assertEquals("6001", result.status);
        assertNotEquals("支付成功", lastToast());
        // The WeChat and Alipay attempts left one payment each; both are recharge type 1 and
        // neither is paid.
        assertEquals(2, server.backend.payments.size());
        for (Backend.Payment p : server.backend.payments.values()) {
            assertEquals("1", p.type);
            assertFalse(p.paid);
        }
        // compareTo is used because BigDecimal.equals also compares scale, so 88.5 and 88.50 would
        // not be equal under equals.
        assertEquals(0, new BigDecimal("88.5").compareTo(server.backend.users.get(uid).balance));
        assertEquals("88.50", text(adMoney, R.id.tv_ad_money_money));
    }

    @Test
    public void moneyHistory() throws IOException {
        String uid = registerUser("13800138066", "abc123", "张三", "旅讯国旅");
        Backend.User me = server.backend.users.get(uid);
        me.balance = new BigDecimal("100");
        me.payPwd = "123456";
        String token = server.backend.tokenFor(uid);
        // A product, a three-day level 1 promotion over one area and a balance payment are set up
        // through the API, so the history holds exactly one entry.
        api("addProduct", "accessToken", token, "name", "海南五日游", "imgPath", "/uploadImage/p.png", "disType", "1");
        String pid = server.backend.products.keySet().iterator().next();
        Map<String, Object> order = api("generalize", "accessToken", token, "productId", pid, "type", "1",
                "cityCodes", "44", "cityNames", "中国", "generalizeDay", "3");
        api("balancePay", "accessToken", token, "orderId", (String) order.get("orderId"), "payPwd", "123456");

        AdMoneyActivity adMoney = openAdMoney(uid);
        click(adMoney, R.id.tv_title_bar_right_menu);
        Intent intent = nextStarted();
        assertEquals(AdMoneyDetailActivity.class.getName(), intent.getComponent().getClassName());
        AdMoneyDetailActivity detail = Robolectric.buildActivity(AdMoneyDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_ad_money_detail);
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("推广", text(row, R.id.tv_ad_money_detail_item_way));
        // One country area for three days costs 30.00, taken from the 100 balance, which leaves
        // the 70.00 the row shows.
        assertEquals("- 30.00", text(row, R.id.tv_ad_money_detail_item_money));
        assertEquals("余额：70.00", text(row, R.id.tv_ad_money_detail_item_balance));
    }

    /** Me tab → 广告金, as the app opens it. */
    private AdMoneyActivity openAdMoney(String uid) {
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_mine_ad_money);
        Intent intent = nextStarted();
        assertEquals(AdMoneyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AdMoneyActivity.class, intent).setup().get();
    }

    /** Sees the Alipay result the screen gets (EventBus tag 26). */
    public static class PayResult {
        /**
         * volatile so that a status written by event delivery is seen by the polling condition; it
         * stays null until a matching event arrives, which is what the tests wait on.
         */
        volatile String status;

        @SuppressWarnings("unchecked")
        public void onEventMainThread(BaseEventBean event) {
            // Events with other tags are ignored; the payload is read as a string map and only its
            // resultStatus entry is kept.
            if (event.getTag() == 26) status = ((Map<String, String>) event.getObject()).get("resultStatus");
        }
    }
}
