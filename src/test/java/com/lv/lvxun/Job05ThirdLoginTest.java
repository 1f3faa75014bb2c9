package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: sign-in with WeChat needs the WeChat app, which is not here: the screen says 授权失败 and stays.
 */
public class Job05ThirdLoginTest extends AppTestBase {

    @Test
    public void weChatSignInFailsWithoutTheApp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_by_wx);
        idleUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
