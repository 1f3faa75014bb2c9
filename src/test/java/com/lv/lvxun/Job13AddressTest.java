/*
 * Walks MyAddressActivity through its country, province, city and detail chain. Each picker is its
 * own activity. The test taps a row, takes the queued intent with started, builds the picker from
 * it and taps the named entry with pick; the choice then appears back on MyAddressActivity. Commit
 * is pressed after each step to see which missing level the screen asks for next. The final save
 * is checked on PersonalInfoActivity and as ids in the backend record. The second test picks a
 * country without provinces and shows the address saves with only country and detail.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.ChoiceCityActivity;
import com.lv.lvxun.activity.ChoiceCountryActivity;
import com.lv.lvxun.activity.ChoiceProvinceActivity;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.MyAddressActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Backend;

/**
 * Job 13: 个人信息 → 地址: country, province and city from the pickers plus a detail line; each missing
 * level is asked for on 提交; the address is saved and shown on 个人信息.
 */
public class Job13AddressTest extends AppTestBase {

    @Test
    public void setAddressLevelByLevel() {
        String uid = registerUser("13800138013", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Waiting for the loaded profile means the address line later read from info reflects a
        // refresh, not the first load.
        idleUntil(() -> "张三".equals(text(info, R.id.tv_personal_info_real_name)));
        click(info, R.id.ll_personal_info_address);
        final MyAddressActivity address = Robolectric.buildActivity(MyAddressActivity.class, started(MyAddressActivity.class)).setup().get();
        // The screen shows a dialog while it fetches the current address; waiting for it to close
        // lets the following taps act on the loaded state.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // my address loaded

        click(address, R.id.tv_my_address_commit);
        assertEquals("请选择国家", lastToast());
        click(address, R.id.ll_my_address_province);
        // The province row refuses with a toast while no country is chosen.
        assertEquals("请先选择国家", lastToast());

        click(address, R.id.ll_my_address_country);
        pick(Robolectric.buildActivity(ChoiceCountryActivity.class, started(ChoiceCountryActivity.class)).setup().get(), "中国");
        // The choice is on MyAddressActivity as soon as the picker finishes; no activity result is
        // fed back by the test.
        assertEquals("中国", text(address, R.id.tv_my_address_country));
        click(address, R.id.tv_my_address_commit);
        assertEquals("请选择省份", lastToast());

        click(address, R.id.ll_my_address_province);
        pick(Robolectric.buildActivity(ChoiceProvinceActivity.class, started(ChoiceProvinceActivity.class)).setup().get(), "河北");
        click(address, R.id.tv_my_address_commit);
        assertEquals("请选择城市（区）", lastToast());
        click(address, R.id.ll_my_address_city);
        pick(Robolectric.buildActivity(ChoiceCityActivity.class, started(ChoiceCityActivity.class)).setup().get(), "石家庄");
        click(address, R.id.tv_my_address_commit);
        // With country, province and city set, only the detail text is still missing.
        assertEquals("请输入详细地址", lastToast());

        click(address, R.id.ll_my_address_detail);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, started(InputActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("中山路1号");
        click(input, R.id.tv_input_commit);
        // InputActivity's commit brings the typed text back onto the detail row in the same way
        // the pickers do.
        assertEquals("中山路1号", text(address, R.id.tv_my_address_detail));

        click(address, R.id.tv_my_address_commit);
        idleUntil(address::isFinishing);
        // The profile joins the parts with no separator: country, province, city, then detail.
        assertEquals("中国河北石家庄中山路1号", text(info, R.id.tv_personal_info_address));
        Backend.User user = server.backend.users.get(uid);
        // The backend keeps ids for the chosen areas, not their names; these are the ids expected
        // for the three picks.
        assertEquals("44", user.countryId);
        assertEquals("102", user.provinceId);
        assertEquals("10201", user.cityId);
        assertEquals("中山路1号", user.address);
    }

    @Test
    public void countryWithoutProvinces() {
        String uid = registerUser("13800138113", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        final MyAddressActivity address = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(address, R.id.ll_my_address_country);
        pick(Robolectric.buildActivity(ChoiceCountryActivity.class, started(ChoiceCountryActivity.class)).setup().get(), "日本");
        click(address, R.id.ll_my_address_province);
        // For a country with no provinces, the province row answers with this toast.
        assertEquals("当前区域暂无可选省份", lastToast());
        click(address, R.id.ll_my_address_detail);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, started(InputActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("东京都新宿区");
        click(input, R.id.tv_input_commit);

        // Commit accepts the address without province or city here, whereas in the previous test
        // every level was demanded in turn.
        click(address, R.id.tv_my_address_commit);
        idleUntil(address::isFinishing);
        Backend.User user = server.backend.users.get(uid);
        assertEquals("45", user.countryId);
        // No province was chosen, so none is stored.
        assertEquals(null, user.provinceId);
        assertEquals("东京都新宿区", user.address);
    }

    /**
     * Takes the next queued intent, checks that it targets screen, and returns it so the caller
     * builds that activity with the intent's extras.
     */
    private static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the row of the area named name once the picker has loaded its list; the picker closes. */
    private void pick(Activity picker, String name) {
        // The decor view covers the whole window, so the search finds the row wherever the list
        // sits.
        final View root = picker.getWindow().getDecorView();
        // The list is fetched asynchronously; this idles until some view shows name.
        idleUntil(() -> hasText(root, name));
        click(textView(root, name));
        // Tapping a row is expected to finish the picker at once.
        assertTrue(picker.isFinishing());
    }
}
