/*
 * Covers password login and what it stores: a successful login keeps the user id, access token and
 * IM token in SPUtil and logs in to IM, and a restarted process skips the login form. Two failure
 * cases, a wrong password and a refused IM token, must leave the screen open, start no activity
 * and store no access token. startLogin goes through LaunchActivity, so the first test sees the
 * launcher's hand-off instead of a directly built LoginActivity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.LaunchActivity;
import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Job 2: log in with phone + password; the tokens are kept, and the next start of the app goes
 * straight to the main screen, logged in to IM again. A wrong password shows the server's message.
 */
public class Job02LoginTest extends AppTestBase {

    @Test
    public void loginThenNextStartSkipsTheForm() throws Exception {
        String uid = registerUser("13800138002", "abc123", "张三", "旅讯国旅");
        SPUtil sp = SPUtil.getSPUtils(RuntimeEnvironment.getApplication());
        // Setting IS_GUIDE makes the launcher skip the guide and hand over to LoginActivity, which
        // startLogin asserts.
        sp.save(SPUtil.IS_GUIDE, true); // the guide was seen on the first run

        LoginActivity login = startLogin();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138002");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        // Login ends when the login screen finishes; the IM account and the stored values are
        // checked after that.
        idleUntil(login::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(uid, ImLink.account());
        assertEquals(uid, sp.getString(SPUtil.USERID, null));
        // The IM token kept on the device is the one the backend issued for this user.
        assertEquals(server.backend.users.get(uid).yunxinToken, sp.getString(SPUtil.IM_ACCESSTOKEN, null));
        // This value is kept so the end of the test can check that the restart leaves the stored
        // access token unchanged.
        String accessToken = sp.getString(SPUtil.ACCESSTOKEN, null);
        Robolectric.buildActivity(MainActivity.class, main).setup();

        // the process ends; the next start runs the Application again, then the launcher
        NIMClient.getService(AuthService.class).logout();
        assertNull(ImLink.account());
        LvXunApplication restarted = new LvXunApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection is needed to give the
        // fresh Application a base context; without one, its onCreate would have no context to
        // work with.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, RuntimeEnvironment.getApplication().getBaseContext());
        restarted.onCreate();
        // onCreate logs back in to IM with the stored account asynchronously, so the test waits
        // for the IM account to return.
        idleUntil(() -> uid.equals(ImLink.account()));

        LoginActivity again = startLogin();
        // With stored tokens, the login screen finishes at once and forwards to the main screen.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(accessToken, sp.getString(SPUtil.ACCESSTOKEN, null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        registerUser("13800138012", "abc123", "张三", "旅讯国旅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138012");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc124");
        click(login, R.id.tv_login);
        idleUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertNull(SPUtil.getSPUtils(login).getString(SPUtil.ACCESSTOKEN, null));
    }

    @Test
    public void failedImLoginSavesNothing() {
        String uid = registerUser("13800138022", "abc123", "张三", "旅讯国旅");
        server.backend.users.get(uid).yunxinToken = "stale"; // the backend hands out a token the IM cloud refuses
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138022");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        // The toast text carries the IM login's failure code.
        idleUntil(() -> "登录网易云信请求失败=302".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertNull(SPUtil.getSPUtils(login).getString(SPUtil.ACCESSTOKEN, null));
    }

    /** The launcher, as the app starts: it hands over to LoginActivity. */
    private LoginActivity startLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }
}
