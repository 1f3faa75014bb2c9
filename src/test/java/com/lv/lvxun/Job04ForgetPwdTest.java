/*
 * Resets a password through the forget-password screen opened from login. A short phone number is
 * refused before any request. Then an SMS code read from the test backend and a new password are
 * submitted, and the backend must hold the new password.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.ForgetPwdActivity;
import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 4: reset a forgotten password with an SMS code; a malformed phone is refused first.
 */
public class Job04ForgetPwdTest extends AppTestBase {

    @Test
    public void resetPasswordWithSmsCode() {
        final String phone = "13800138004";
        String uid = registerUser(phone, "old123", "张三", "旅讯国旅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_pwd);
        Intent next = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        final ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();

        ((EditText) forget.findViewById(R.id.et_forget_pwd_phone)).setText("1380013");
        click(forget, R.id.tv_forget_pwd_get_check_code);
        // The toast is asserted without waiting, so the format check runs synchronously on the
        // click.
        assertEquals("请输入正确的手机号", lastToast());

        ((EditText) forget.findViewById(R.id.et_forget_pwd_phone)).setText(phone);
        click(forget, R.id.tv_forget_pwd_get_check_code);
        idleUntil(() -> server.backend.smsCode(phone) != null);

        ((EditText) forget.findViewById(R.id.et_forget_pwd_check_code)).setText(server.backend.smsCode(phone));
        ((EditText) forget.findViewById(R.id.et_forget_pwd_pwd)).setText("new456");
        click(forget, R.id.tv_forget_pwd_commit);
        idleUntil(forget::isFinishing);
        assertEquals("密码找回成功", lastToast());
        // The user keeps the same uid; only the password changes.
        assertEquals("new456", server.backend.users.get(uid).pwd);
    }
}
