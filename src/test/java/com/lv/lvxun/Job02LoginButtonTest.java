/*
 * Checks that the login button's enabled state follows both input fields: it turns on only when
 * phone and password are both filled in, and turns off again when either becomes blank.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 2's rule: 登录 stays disabled while the phone or the password is blank.
 */
public class Job02LoginButtonTest extends AppTestBase {

    @Test
    public void loginDisabledWhileAFieldIsBlank() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText pwd = login.findViewById(R.id.et_login_pwd);

        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        phone.setText("13800138000");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        pwd.setText("abc123");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        // Whitespace alone counts as blank, so the button is disabled again.
        phone.setText("  ");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
    }
}
