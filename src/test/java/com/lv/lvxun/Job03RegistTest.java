/*
 * Walks the registration flow from the login screen. The SMS-code and commit buttons stay disabled
 * until their fields are filled, and the code is read straight from the test backend. A finished
 * registration hands the phone back to the login screen, which is still open. The backend's user
 * map is then scanned to confirm the stored password.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Backend;

/**
 * Job 3: register with phone + SMS code + password; the login screen gets the phone back.
 */
public class Job03RegistTest extends AppTestBase {

    @Test
    public void registerFillsLoginPhone() throws Exception {
        final String phone = "13800138003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_to_regist);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());

        final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, next).setup().get();
        // With an empty phone field, neither button can be pressed.
        assertFalse(regist.findViewById(R.id.tv_regist_get_check_code).isEnabled());
        assertFalse(regist.findViewById(R.id.tv_regist_commit).isEnabled());
        ((EditText) regist.findViewById(R.id.et_regist_phone)).setText(phone);
        assertTrue(regist.findViewById(R.id.tv_regist_get_check_code).isEnabled());
        click(regist, R.id.tv_regist_get_check_code);
        // The request is asynchronous, so the code exists on the backend only after it arrives.
        idleUntil(() -> server.backend.smsCode(phone) != null);

        ((EditText) regist.findViewById(R.id.et_regist_check_code)).setText(server.backend.smsCode(phone));
        ((EditText) regist.findViewById(R.id.et_regist_pwd)).setText("abc123");
        assertTrue(regist.findViewById(R.id.tv_regist_commit).isEnabled());
        click(regist, R.id.tv_regist_commit);
        idleUntil(regist::isFinishing);

        assertEquals(phone, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
        Backend.User user = null;
        // Users are keyed by uid, not by phone, so the test finds the new user by scanning all of
        // them.
        for (Backend.User u : server.backend.users.values()) {
            if (phone.equals(u.phone)) user = u;
        }
        assertNotNull(user);
        assertEquals("abc123", user.pwd);
    }
}
