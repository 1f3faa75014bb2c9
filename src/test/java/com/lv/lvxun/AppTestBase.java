package com.lv.lvxun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import standin.server.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server on a free port, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("lvxun.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("lvxun.server");
        server.stop();
        // Static state outlives a Robolectric test: forget this test's IM login and observers, its event
        // subscribers, its preferences (SPUtil keeps those of the first context) and ButterKnife's click guard.
        ImLink.logout();
        ((java.util.Map<?, ?>) staticField(ImLink.class, "sObservers").get(null)).clear();
        staticField(EventBus.class, "defaultInstance").set(null, null);
        staticField(SPUtil.class, "mSPUtil").set(null, null);
        staticField(DebouncingOnClickListener.class, "enabled").set(null, true);
        Glide.tearDown();
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper until cond holds (callbacks of the app's own threads land there); fails after ~10 s. */
    protected void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the screen");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A registered user with a finished profile, made on the server directly; returns the uid. */
    protected String registerUser(String phone, String pwd, String name, String company) {
        return server.backend.registerUser(phone, pwd, name, company);
    }

    /** Saves the tokens as login does and logs in to IM as that user: the app starts logged in. */
    protected void loginAs(String uid) {
        SPUtil sp = SPUtil.getSPUtils(RuntimeEnvironment.getApplication());
        sp.save(SPUtil.ACCESSTOKEN, server.backend.tokenFor(uid));
        sp.save(SPUtil.USERID, uid);
        sp.save(SPUtil.IM_ACCESSTOKEN, server.backend.users.get(uid).yunxinToken);
        final boolean[] done = new boolean[1];
        NimUIKit.login(new LoginInfo(uid, server.backend.users.get(uid).yunxinToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                done[0] = true;
            }

            @Override
            public void onFailed(int code) {
                fail("IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                fail("IM login failed: " + exception);
            }
        });
        idleUntil(() -> done[0]);
    }

    /** A tap as a user makes it: past the screens' 500 ms double-tap guard, then the main looper runs. */
    protected void click(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under root shows exactly this text. */
    protected static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started (from any context), or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
