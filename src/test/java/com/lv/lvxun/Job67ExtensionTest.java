/*
 * Exercises the promotion flow for a user's own product: choosing days, level and areas, placing
 * the order, and paying from the balance with the pay password. It also covers being sent to set a
 * password when none exists, a WeChat or Alipay payment left unpaid, the price rules and a running
 * promotion. Six of the seven tests start from openExtension, which adds a product through the
 * API, logs in, and opens the promotion screen from the product's row in My Products. placeOrder
 * then picks country level and area 中国 and commits; with 3 days typed this gives an order of 10.00
 * × 3 × 1 = 30.00. Tests read the backend's orders, payments and users maps to check what was
 * stored.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lv.lvxun.activity.ExtensionActivity;
import com.lv.lvxun.activity.ExtensionDetailActivity;
import com.lv.lvxun.activity.ExtensionExplainActivity;
import com.lv.lvxun.activity.MyProductActivity;
import com.lv.lvxun.activity.PaySetActivity;
import com.lv.lvxun.fragment.MyProductTypeFragment;
import com.lv.lvxun.widget.ExtensionAreaDf;
import com.lv.lvxun.widget.ExtensionLevelDf;
import com.lv.lvxun.widget.ExtensionPayDf;
import com.lv.lvxun.widget.InputPayPwdDf;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import de.greenrobot.event.EventBus;
import standin.server.Backend;

/**
 * Jobs 67-71: set up a promotion of my product, pay it from the balance or by WeChat/Alipay (unpaid),
 * read the price rules, see a running promotion's details.
 */
public class Job67ExtensionTest extends AppTestBase {

    @Test
    public void setUpPromotionAndPlaceOrder() {
        ExtensionActivity ext = openExtension(user("13800138067", "0"));
        click(ext, R.id.tv_extension_commit);
        // Commit checks the days before the level, each with its own toast.
        assertEquals("请输入推广天数", lastToast());
        ((EditText) ext.findViewById(R.id.et_extension_day)).setText("3");
        click(ext, R.id.tv_extension_commit);
        assertEquals("请选择投放区域级别", lastToast());

        ExtensionPayDf pay = placeOrder(ext);
        // After placeOrder the chosen area shows on the screen as a tag and the level label reads
        // by country.
        assertTrue(hasText(ext.findViewById(R.id.tfl_extension_area), "中国"));
        assertEquals("按国家投放", text(ext, R.id.tv_extension_choice_level));
        // 30.00 is 10.00 per country times 3 days times one area; a balance of 0 is shown as 0.00.
        assertEquals("¥ 30.00", text(pay.getView(), R.id.tv_df_title));
        assertEquals("余额0.00", text(pay.getView(), R.id.tv_extension_pay_balance));
        Backend.Order order = server.backend.orders.values().iterator().next();
        // The backend order records the typed days, level 1 for country and the price of 30, still
        // unpaid because the dialog was only opened.
        assertEquals(3, order.days);
        assertEquals("1", order.level);
        assertEquals(0, new BigDecimal("30").compareTo(order.price));
        assertFalse(order.paid);
    }

    @Test
    public void areaPickerRules() {
        ExtensionActivity ext = openExtension(user("13800138167", "0"));
        click(ext, R.id.ll_extension_choice_level);
        click(dialog(ext, ExtensionLevelDf.class).getView().findViewById(R.id.tv_extension_level_by_country));
        // The area dialog opens after the level is chosen and fills its list later, so both steps
        // are waited on.
        idleUntil(() -> dialog(ext, ExtensionAreaDf.class) != null);
        View picker = dialog(ext, ExtensionAreaDf.class).getView();
        idleUntil(() -> hasText(picker.findViewById(R.id.tfl_select_extension_area_right), "中国"));
        click(picker.findViewById(R.id.tv_select_extension_area_commit));
        assertEquals("请选择推广区域", lastToast());
        // The parent of the area's text is the view clicked to select it.
        click((View) textView(picker.findViewById(R.id.tfl_select_extension_area_right), "中国").getParent());
        click(picker.findViewById(R.id.tv_select_extension_area_commit));
        assertTrue(hasText(ext.findViewById(R.id.tfl_extension_area), "中国"));

        // another level drops the areas chosen for the last one
        click(ext, R.id.ll_extension_choice_level);
        // Switching to province reopens the picker with 0 areas chosen and removes the country
        // tags from the screen.
        click(dialog(ext, ExtensionLevelDf.class).getView().findViewById(R.id.tv_extension_level_by_province));
        idleUntil(() -> dialog(ext, ExtensionAreaDf.class) != null);
        assertEquals("已选择0个区域", text(dialog(ext, ExtensionAreaDf.class).getView(), R.id.tv_df_title));
        assertEquals("按省份投放", text(ext, R.id.tv_extension_choice_level));
        assertFalse(hasText(ext.findViewById(R.id.tfl_extension_area), "中国"));
    }

    @Test
    public void payFromBalanceWithPayPassword() {
        String uid = user("13800138068", "100");
        // Set on the backend so the balance path asks for the password instead of sending the user
        // to set one.
        server.backend.users.get(uid).payPwd = "123456";
        ExtensionActivity ext = openExtension(uid);
        ((EditText) ext.findViewById(R.id.et_extension_day)).setText("3");
        ExtensionPayDf pay = placeOrder(ext);
        click(pay.getView().findViewById(R.id.tv_extension_pay_commit)); // balance is preselected: 30 <= 100
        // Paying from the balance opens a keypad showing the amount, with no space after the
        // currency sign.
        idleUntil(() -> dialog(ext, InputPayPwdDf.class) != null);
        InputPayPwdDf keypad = dialog(ext, InputPayPwdDf.class);
        assertEquals("¥30.00", text(keypad.getView(), R.id.tv_input_paypwd_price));

        // Six ones are a wrong password: the backend rejects it and the keypad is reset.
        type(keypad, R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_one,
                R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_one);
        idleUntil(() -> "支付密码错误，请重新输入".equals(lastToast()));
        ViewGroup firstBox = (ViewGroup) ((ViewGroup) keypad.getView().findViewById(R.id.ll_order_pay_pwd)).getChildAt(0);
        assertEquals(View.INVISIBLE, firstBox.getChildAt(0).getVisibility()); // keypad cleared

        // The right password pays the order: the screen finishes with 推广成功, the order is marked
        // paid, and 100 − 30 leaves a balance of 70.
        type(keypad, R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_two, R.id.tv_order_pay_key_three,
                R.id.tv_order_pay_key_four, R.id.tv_order_pay_key_five, R.id.tv_order_pay_key_six);
        idleUntil(ext::isFinishing);
        assertEquals("推广成功", lastToast());
        assertTrue(server.backend.orders.values().iterator().next().paid);
        assertEquals(0, new BigDecimal("70").compareTo(server.backend.users.get(uid).balance));
    }

    @Test
    public void payFromBalanceWithoutPayPasswordGoesToPaySet() {
        ExtensionActivity ext = openExtension(user("13800138168", "100"));
        ((EditText) ext.findViewById(R.id.et_extension_day)).setText("3");
        ExtensionPayDf pay = placeOrder(ext);
        click(pay.getView().findViewById(R.id.tv_extension_pay_commit));
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(PaySetActivity.class.getName(), started[0].getComponent().getClassName());
        // PaySetActivity gets if_payPwd 0 and the user's phone, no keypad is shown, and the order
        // stays unpaid.
        assertEquals("0", started[0].getStringExtra("if_payPwd"));
        assertEquals("13800138168", started[0].getStringExtra("phone"));
        assertNull(dialog(ext, InputPayPwdDf.class));
        assertFalse(server.backend.orders.values().iterator().next().paid);
    }

    @Test
    public void payByWeChatOrAlipayStaysUnpaid() {
        ExtensionActivity ext = openExtension(user("13800138069", "0"));
        ((EditText) ext.findViewById(R.id.et_extension_day)).setText("3");
        ExtensionPayDf pay = placeOrder(ext);
        click(pay.getView().findViewById(R.id.tv_extension_pay_commit)); // WeChat is preselected: 30 > 0
        // The WeChat attempt places a payment and then reports that WeChat is missing, keeping the
        // screen open.
        idleUntil(() -> "当前设备未安装微信".equals(lastToast()));

        Job65AdMoneyTest.PayResult result = new Job65AdMoneyTest.PayResult();
        EventBus.getDefault().register(result);
        try {
            // Commit is pressed again to bring back the pay dialog, where Alipay is then chosen.
            click(ext, R.id.tv_extension_commit);
            idleUntil(() -> dialog(ext, ExtensionPayDf.class) != null);
            click(pay.getView().findViewById(R.id.ll_extension_pay_by_zfb));
            click(pay.getView().findViewById(R.id.tv_extension_pay_commit));
            idleUntil(() -> result.status != null);
        } finally {
            EventBus.getDefault().unregister(result);
        }
        // The Alipay result comes back with status 6001 and the screen stays open; both promotion
        // payments are type 2 and no order is paid.
        assertEquals("6001", result.status);
        assertFalse(ext.isFinishing());
        assertEquals(2, server.backend.payments.size());
        for (Backend.Payment p : server.backend.payments.values()) assertEquals("2", p.type);
        for (Backend.Order o : server.backend.orders.values()) assertFalse(o.paid);
    }

    @Test
    public void readPriceRules() {
        ExtensionActivity ext = openExtension(user("13800138070", "0"));
        click(ext, R.id.iv_title_bar_right_menu);
        Intent intent = nextStarted();
        assertEquals(ExtensionExplainActivity.class.getName(), intent.getComponent().getClassName());
        ExtensionExplainActivity explain = Robolectric.buildActivity(ExtensionExplainActivity.class, intent).setup().get();
        idleUntil(() -> text(explain, R.id.tv_extension_explain).contains("总金额"));
        // Non-breaking spaces are turned into plain spaces so the checks below can match; the full
        // text serves as each assertion's failure message.
        String rules = text(explain, R.id.tv_extension_explain).replace('\u00a0', ' ');
        assertTrue(rules, rules.contains("单个国家:10.00"));
        assertTrue(rules, rules.contains("单个省份:5.00"));
        assertTrue(rules, rules.contains("单个城市:2.00"));
        // The formula matches the prices used elsewhere: 10.00 × 3 days × 1 area gives the 30.00
        // order.
        assertTrue(rules, rules.contains("总金额 = 单个区域等级价格 X 投放天数 X 投放区域个数"));
    }

    @Test
    public void runningPromotionDetails() throws IOException {
        String uid = user("13800138071", "100");
        server.backend.users.get(uid).payPwd = "123456";
        String token = server.backend.tokenFor(uid);
        String pid = addProduct(token);
        // Two areas at country level for three days: 10.00 × 3 × 2 = 60.00, which the detail
        // screen shows.
        Map<String, Object> order = api("generalize", "accessToken", token, "productId", pid, "type", "1",
                "cityCodes", "44,45", "cityNames", "中国,日本", "generalizeDay", "3");
        String oid = (String) order.get("orderId");
        api("balancePay", "accessToken", token, "orderId", oid, "payPwd", "123456");

        loginAs(uid);
        View row = productRow(Robolectric.buildActivity(MyProductActivity.class).setup().get());
        // Once a promotion is paid, the row's button reads 推广详情 instead of 去推广 and the row shows
        // the days left.
        assertEquals("推广详情", text(row, R.id.tv_my_product_extension));
        assertEquals("3天后到期", text(row, R.id.tv_my_product_item_extension_day));
        click(row.findViewById(R.id.tv_my_product_extension));
        Intent intent = nextStarted();
        assertEquals(ExtensionDetailActivity.class.getName(), intent.getComponent().getClassName());
        ExtensionDetailActivity detail = Robolectric.buildActivity(ExtensionDetailActivity.class, intent).setup().get();
        // The detail screen loads later, so the wait keys on the order number and the other fields
        // are read after it.
        idleUntil(() -> text(detail, R.id.tv_extension_detail_order_num).equals(oid));
        assertEquals("海南五日游", text(detail, R.id.tv_extension_detail_name));
        assertEquals("¥ 60.00", text(detail, R.id.tv_extension_detail_money));
        assertEquals("3 天", text(detail, R.id.tv_extension_detail_days));
        // The end time is only checked to be present, not for a value.
        assertFalse(text(detail, R.id.tv_extension_detail_end_time).isEmpty());
        View areas = detail.findViewById(R.id.tfl_extension_detail_area);
        assertTrue(hasText(areas, "中国") && hasText(areas, "日本"));
    }

    /** A registered user with this ad-money balance. */
    private String user(String phone, String balance) {
        String uid = registerUser(phone, "abc123", "张三", "旅讯国旅");
        // The balance string is parsed as a BigDecimal, so it must be a plain decimal such as 0 or
        // 100.
        server.backend.users.get(uid).balance = new BigDecimal(balance);
        return uid;
    }

    /** 我的产品 → the product's 去推广, as the app opens the promotion screen. */
    private ExtensionActivity openExtension(String uid) {
        // addProduct throws IOException; it is rethrown unchecked so callers need no throws
        // clause.
        try {
            addProduct(server.backend.tokenFor(uid));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        loginAs(uid);
        View row = productRow(Robolectric.buildActivity(MyProductActivity.class).setup().get());
        // A product with no promotion shows 去推广, which opens ExtensionActivity.
        assertEquals("去推广", text(row, R.id.tv_my_product_extension));
        click(row.findViewById(R.id.tv_my_product_extension));
        Intent intent = nextStarted();
        assertEquals(ExtensionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ExtensionActivity.class, intent).setup().get();
    }

    private View productRow(MyProductActivity products) {
        RecyclerView list = null;
        // Only the fragment whose user-visible hint is set supplies the list; if none matches,
        // shown stays null and the wait fails.
        for (Fragment f : products.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProductTypeFragment && f.getUserVisibleHint()) list = f.getView().findViewById(R.id.rv_my_product_type);
        }
        final RecyclerView shown = list;
        // Each test adds one product, so the list is waited on until it shows exactly one row.
        idleUntil(() -> shown.getChildCount() == 1);
        return shown.getChildAt(0);
    }

    /** Level 按国家投放, area 中国 (days already typed), 提交: returns the pay dialog that opens. */
    private ExtensionPayDf placeOrder(ExtensionActivity ext) {
        click(ext, R.id.ll_extension_choice_level);
        click(dialog(ext, ExtensionLevelDf.class).getView().findViewById(R.id.tv_extension_level_by_country));
        idleUntil(() -> dialog(ext, ExtensionAreaDf.class) != null);
        View picker = dialog(ext, ExtensionAreaDf.class).getView();
        View right = picker.findViewById(R.id.tfl_select_extension_area_right);
        idleUntil(() -> hasText(right, "中国"));
        click((View) textView(right, "中国").getParent());
        // Selecting 中国 updates the picker title to one area before commit.
        assertEquals("已选择1个区域", text(picker, R.id.tv_df_title));
        click(picker.findViewById(R.id.tv_select_extension_area_commit));
        click(ext, R.id.tv_extension_commit);
        idleUntil(() -> dialog(ext, ExtensionPayDf.class) != null);
        return dialog(ext, ExtensionPayDf.class);
    }

    private void type(InputPayPwdDf keypad, int... keys) {
        for (int key : keys) {
            // The key view is looked up again for each tap, and the looper is idled after every
            // key so each tap is handled before the next.
            keypad.getView().findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        }
    }

    private String addProduct(String token) throws IOException {
        api("addProduct", "accessToken", token, "name", "海南五日游", "imgPath", "/uploadImage/p.png", "disType", "1",
                "startPlace", "广州", "endPlace", "三亚", "price", "1999", "commission", "200");
        String pid = null;
        // Keeps the last id the map yields; each test adds only one product, so this is that
        // product.
        for (String id : server.backend.products.keySet()) pid = id;
        return pid;
    }
}
