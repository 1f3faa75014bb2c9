package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.ChoicePhotoDf;
import com.lv.lvxun.widget.TripDf;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.server.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server on a free port, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected StandInServer server;
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("lvxun.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> screen : mScreens) screen.pause().stop().destroy();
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

    /** The next activity the app started, past the system's permission requests (the contacts tab asks to read contacts). */
    protected static Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && REQUEST_PERMISSIONS.equals(next.getAction())) next = nextStarted();
        return next;
    }

    /** The next started Intent with this action (the system's permission request may come first). */
    protected static Intent nextWithAction(String action) {
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && !action.equals(next.getAction()));
        return next;
    }

    /** Starts the screen as the system does; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        return screen.get();
    }

    /** The child of the list that shows this text somewhere, or null. */
    protected static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The TextView under root that shows exactly this text, or null. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown fragment (dialog) of this type in the activity, or null. */
    protected static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Calls a backend route as the user would (a form POST with their token). */
    protected void apiAs(String uid, String route, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("accessToken", server.backend.tokenFor(uid));
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/" + route)
                .post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"code\":200"));
    }

    /** A backend route called as another client would (test-side setup); answers its reply. */
    protected Map<String, Object> api(String route, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/" + route)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = new Gson().fromJson(response.body().string(), Map.class);
            assertEquals(reply.toString(), 200.0, reply.get("code"));
            return reply;
        }
    }

    /** The app starts: a saved token sends LoginActivity on to MainActivity. */
    protected MainActivity openMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens the home page as the contacts rows and search results do (extra "uid"). */
    protected UserHomeActivity openHome(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("uid", uid);
        return open(UserHomeActivity.class, intent);
    }

    /** Taps the authentication row of the personal info screen and opens the screen it starts. */
    protected AuthenticationActivity openAuthentication(PersonalInfoActivity info) {
        click(info, R.id.ll_personal_info_authentication);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(AuthenticationActivity.class, next[0]).setup().get();
    }

    /** A small picture on the external storage. */
    protected static File picture(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the card image, 相册 in the photo dialog, and answers the album's request with a picture. */
    protected void pickFromAlbum(AuthenticationActivity auth, int imageId, String name) throws IOException {
        click(auth, imageId);
        ChoicePhotoDf dialog = null;
        for (Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoicePhotoDf) dialog = (ChoicePhotoDf) fragment;
        }
        click(dialog.getView().findViewById(R.id.tv_choice_photo_from_album));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    /** Opens the detail as a product row does; returns once the trip card is up. */
    protected ProductDetailActivity openDetail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        idleUntil(() -> dialog(detail, TripDf.class) != null);
        return detail;
    }

    /** Opens the P2P chat as the app does from this context (NimUIKit.startChatting with the P2P actions). */
    protected P2PMessageActivity openChat(Context from, String account) {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = DataUtil.getSessionCustomization(1);
        NimUIKit.startChatting(from, account, SessionTypeEnum.P2P, customization, null);
        Intent intent = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    /** Opens the P2P chat from the application context. */
    protected P2PMessageActivity openChat(String account) {
        return openChat(RuntimeEnvironment.getApplication(), account);
    }

    /** Opens the chat's more-panel and taps the button with this title; answers what it started for a result, if any. */
    protected ShadowActivity.IntentForResult clickAction(Activity chat, String title) {
        ViewGroup grid = chat.findViewById(R.id.gl_message_actions);
        if (grid.getVisibility() != View.VISIBLE) click(chat, R.id.iv_message_more);
        assertEquals(View.VISIBLE, grid.getVisibility());
        View action = rowWith(grid, title);
        if (action == null) throw new AssertionError("no action " + title);
        click(action);
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** Waits until the last message of the chat is sent, and answers its row. */
    protected View lastSentBubble(Activity chat) {
        final RecyclerView list = chat.findViewById(R.id.rv_message_list);
        final BaseMultiItemFetchLoadAdapter adapter = (BaseMultiItemFetchLoadAdapter) list.getAdapter();
        idleUntil(() -> adapter.getItemCount() > 0
                && adapter.getData().get(adapter.getItemCount() - 1).getStatus() == MsgStatusEnum.success
                && list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1) != null);
        return list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
    }

    /** The logged-in account creates a group with these members (as the group screen does); answers its id. */
    protected String createTeam(String name, String... accounts) {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        Answer<CreateTeamResult> answer = new Answer<>();
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", Arrays.asList(accounts))
                .setCallback(answer);
        idleUntil(() -> answer.mDone);
        return answer.mResult.getTeam().getId();
    }

    /** An IM call's answer; a failure fails the test. */
    protected static class Answer<T> implements RequestCallback<T> {
        boolean mDone;
        T mResult;

        @Override
        public void onSuccess(T param) {
            mResult = param;
            mDone = true;
        }

        @Override
        public void onFailed(int code) {
            throw new AssertionError("IM call failed: " + code);
        }

        @Override
        public void onException(Throwable exception) {
            throw new AssertionError(exception);
        }
    }
}
