/*
 * Simulates a WeChat sign-in for an unknown account by calling LoginActivity.onComplete with the
 * profile map WeChat would return, which must lead to BindPhoneActivity. Binding then follows the
 * SMS-code pattern of the other screens: a malformed phone is refused, the code is read from the
 * test backend, and commit waits for a password. The access token issued at sign-in travels
 * unchanged through both screens' intents to PerfectInfoActivity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.BindPhoneActivity;
import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.PerfectInfoActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import standin.server.Backend;

/**
 * Job 6: a WeChat sign-in of a new account (code 203) asks for a phone; binding it opens the profile page.
 */
public class Job06BindPhoneTest extends AppTestBase {

    @Test
    public void bindPhoneThenCompleteProfile() {
        final String phone = "13800138006";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what WeChat hands back after the user agrees (the WeChat app is not here)
        Map<String, String> wx = new HashMap<>();
        wx.put("uid", "wx-openid-6");
        wx.put("name", "微信用户");
        wx.put("iconurl", "");
        login.onComplete(SHARE_MEDIA.WEIXIN, 0, wx);
        final Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the started intent; the array is needed because a
        // lambda can only capture effectively final locals.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(BindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        String accessToken = next[0].getStringExtra("accessToken");

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next[0]).setup().get();
        ((EditText) bind.findViewById(R.id.et_bind_phone_phone)).setText("1380013");
        click(bind, R.id.tv_bind_phone_get_check_code);
        assertEquals("请输入正确的手机号", lastToast());

        ((EditText) bind.findViewById(R.id.et_bind_phone_phone)).setText(phone);
        click(bind, R.id.tv_bind_phone_get_check_code);
        idleUntil(() -> server.backend.smsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_bind_phone_check_code)).setText(server.backend.smsCode(phone));
        // A phone and code alone do not enable commit; the password is still required.
        assertFalse(bind.findViewById(R.id.tv_bind_phone_commit).isEnabled());
        ((EditText) bind.findViewById(R.id.et_bind_phone_pwd)).setText("abc123");
        click(bind, R.id.tv_bind_phone_commit);
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(PerfectInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(accessToken, next[0].getStringExtra("accessToken"));

        Backend.User user = null;
        for (Backend.User u : server.backend.users.values()) {
            // The WeChat openid is expected at index 1 of openids.
            if ("wx-openid-6".equals(u.openids[1])) user = u;
        }
        assertEquals(phone, user.phone);
        // The password set while binding becomes the account's login password.
        assertEquals("abc123", user.pwd);
    }
}
