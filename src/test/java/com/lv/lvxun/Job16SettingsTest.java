/*
 * Covers the Me tab's pay settings and the settings screen against server.backend. Most tests
 * enter through openSetting or openPaySet, which log in, build MainActivity, switch to the Me tab
 * and follow the started intent; open repeats that tap-then-build step for any entry. The
 * backend's user record is edited before the UI steps or read after them. SPUtil is read or
 * written directly to plant or check stored tokens and the download flag. serverData reaches the
 * backend's private mData by reflection, so the version tests can change the reported latest
 * version.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lv.lvxun.activity.AccountBindActivity;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.PaySetActivity;
import com.lv.lvxun.activity.SettingActivity;
import com.lv.lvxun.activity.WebActivity;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nimlib.sdk.ImLink;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import standin.server.Backend;

/**
 * Jobs 16-22: the Me tab's 支付设置 and the 设置 screen (account binding, feedback, version update, cache,
 * terms pages, log out).
 */
public class Job16SettingsTest extends AppTestBase {

    @Test
    public void job16UnbindWeChatAndFailToBindQq() {
        String uid = registerUser("13800138016", "abc123", "张三", "旅讯国旅");
        // openids slot 1 holds the WeChat id; slots 2 and 3 are checked for QQ and Sina below.
        // Setting it before the screen loads makes the WeChat switch show open.
        server.backend.users.get(uid).openids[1] = "wx-openid-16";
        SettingActivity setting = openSetting(uid);
        AccountBindActivity bind = open(setting, R.id.ll_setting_account_bind, AccountBindActivity.class);
        ImageView wx = bind.findViewById(R.id.iv_accound_bind_wx_state);
        // Switch state is visible only as the drawable resource of the ImageView, read through
        // shownRes, and it appears once the binding state has loaded.
        idleUntil(() -> shownRes(wx) == R.drawable.icon_switch_open);
        assertEquals(R.drawable.icon_switch_close, shownRes(bind.findViewById(R.id.iv_accound_bind_qq_state)));

        click(bind, R.id.ll_accound_bind_wx);
        idleUntil(() -> shownRes(wx) == R.drawable.icon_switch_close);
        // Tapping a bound account unbinds it on the server, clearing its openid.
        assertNull(server.backend.users.get(uid).openids[1]);

        // binding needs the QQ app's authorization, which is not here
        click(bind, R.id.ll_accound_bind_qq);
        // The QQ authorization step fails here, so the bind ends with 授权失败 and no id is stored.
        idleUntil(() -> "授权失败".equals(lastToast()));
        assertEquals(R.drawable.icon_switch_close, shownRes(bind.findViewById(R.id.iv_accound_bind_qq_state)));
        assertNull(server.backend.users.get(uid).openids[2]);
    }

    @Test
    public void job16StateNotLoadedRefusesTaps() {
        String uid = registerUser("13800138116", "abc123", "张三", "旅讯国旅");
        SettingActivity setting = openSetting(uid);
        // the session has expired meanwhile: the binding state does not load
        SPUtil.getSPUtils(setting).save(SPUtil.ACCESSTOKEN, "expired");
        AccountBindActivity bind = open(setting, R.id.ll_setting_account_bind, AccountBindActivity.class);
        idleUntil(() -> "登录已失效，请重新登录".equals(lastToast()));

        click(bind, R.id.ll_accound_bind_sina);
        // With the state never loaded, a tap on any row is refused with this toast and nothing
        // reaches the backend.
        assertEquals("数据错误，请重新进入当前页面重试", lastToast());
        assertNull(server.backend.users.get(uid).openids[3]);
    }

    @Test
    public void job17SetPayPasswordWithSmsCode() {
        final String phone = "13800138017";
        String uid = registerUser(phone, "abc123", "张三", "旅讯国旅");
        PaySetActivity paySet = openPaySet(uid);
        // The user has no pay password yet, so the old-password field is hidden.
        assertEquals(View.GONE, paySet.findViewById(R.id.et_pay_set_old_pay_pwd).getVisibility());
        assertEquals(phone, text(paySet, R.id.et_pay_set_phone));

        click(paySet, R.id.tv_pay_set_get_check_code);
        idleUntil(() -> server.backend.smsCode(phone) != null);
        type(paySet, R.id.et_pay_set_check_code, server.backend.smsCode(phone));
        type(paySet, R.id.et_pay_set_new_pay_pwd, "246810");
        // Commit stays disabled until the new password has been entered a second time.
        assertFalse(paySet.findViewById(R.id.tv_pay_set_commit).isEnabled());
        type(paySet, R.id.et_pay_set_new_pay_pwd_again, "246810");
        click(paySet, R.id.tv_pay_set_commit);
        idleUntil(paySet::isFinishing);
        assertEquals("设置支付密码成功", lastToast());
        assertEquals("246810", server.backend.users.get(uid).payPwd);
    }

    @Test
    public void job17ResetWithWrongOldPasswordShowsServerMessage() {
        final String phone = "13800138117";
        String uid = registerUser(phone, "abc123", "张三", "旅讯国旅");
        // An existing pay password makes the screen ask for the old one.
        server.backend.users.get(uid).payPwd = "111111";
        PaySetActivity paySet = openPaySet(uid);
        assertEquals(View.VISIBLE, paySet.findViewById(R.id.et_pay_set_old_pay_pwd).getVisibility());

        click(paySet, R.id.tv_pay_set_get_check_code);
        idleUntil(() -> server.backend.smsCode(phone) != null);
        type(paySet, R.id.et_pay_set_check_code, server.backend.smsCode(phone));
        type(paySet, R.id.et_pay_set_new_pay_pwd, "222222");
        type(paySet, R.id.et_pay_set_new_pay_pwd_again, "222222");
        // With everything else filled, commit is still disabled until the old password is given.
        assertFalse(paySet.findViewById(R.id.tv_pay_set_commit).isEnabled());
        type(paySet, R.id.et_pay_set_old_pay_pwd, "999999");
        click(paySet, R.id.tv_pay_set_commit);
        // The server checks the old password and its message is shown; the screen stays open and
        // the stored password keeps its value.
        idleUntil(() -> "原支付密码错误".equals(lastToast()));
        assertFalse(paySet.isFinishing());
        assertEquals("111111", server.backend.users.get(uid).payPwd);
    }

    @Test
    public void job18SendFeedback() {
        String uid = registerUser("13800138018", "abc123", "张三", "旅讯国旅");
        SettingActivity setting = openSetting(uid);
        InputActivity input = open(setting, R.id.ll_setting_feed_back, InputActivity.class);

        click(input, R.id.tv_input_commit);
        // An empty submission is refused with a toast.
        assertEquals("请留下您的宝贵意见和建议...", lastToast());
        type(input, R.id.et_input, "希望增加夜间模式");
        click(input, R.id.tv_input_commit);
        idleUntil(input::isFinishing);
        assertEquals("反馈已提交", lastToast());
        // feedbacks holds maps keyed "content" and "uid"; the first entry is the one just sent.
        assertEquals("希望增加夜间模式", server.backend.feedbacks.get(0).get("content"));
        assertEquals(uid, server.backend.feedbacks.get(0).get("uid"));
    }

    @Test
    public void job19DownloadNewVersionThenRefuseTheUnsignedPackage() throws Exception {
        String uid = registerUser("13800138019", "abc123", "张三", "旅讯国旅");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Allowing package installs keeps the flow from stopping at the install-permission check.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SettingActivity setting = openSetting(uid);

        click(setting, R.id.ll_setting_version_update);
        // The version check is asynchronous; hintDialog returns null until the prompt is showing.
        idleUntil(() -> hintDialog() != null);
        Dialog prompt = hintDialog();
        assertEquals("发现新版本", text(prompt.getWindow().getDecorView(), R.id.tv_commit_hint_dialog_title));
        // The message is the package name with its version, a newline, and the release notes.
        assertEquals("旅讯V1.0.1\n修复已知问题", text(prompt.getWindow().getDecorView(), R.id.tv_commit_hint_dialog_msg));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_commit_hint_dialog_cancel).getVisibility());

        click(prompt.findViewById(R.id.tv_commit_hint_dialog_commit));
        // Confirming closes the prompt before the download starts.
        assertFalse(prompt.isShowing());
        // the stand-in package downloads, but it is not this app signed like this app: it is refused and deleted
        idleUntil(() -> "安装包校验失败，请重新下载".equals(lastToast()));
        assertTrue(ShadowToast.showedToast("开始下载，请勿退出"));
        // A package that fails the check leaves the success flag false, is deleted, and no install
        // intent is started.
        assertFalse(SPUtil.getSPUtils(setting).getBoolean(SPUtil.mDownloadNewVersionSucc, false));
        assertFalse(new File(app.getExternalFilesDir(null), "旅讯V1.0.1.apk").exists());
        assertNull(nextStarted());

        // a package that finished downloading lies in the app's own folder and is offered for install
        new File(app.getExternalFilesDir(null), "旅讯V1.0.1.apk").createNewFile();
        // With the file present under the expected name and the flag set, the next check offers to
        // install without downloading.
        SPUtil.getSPUtils(setting).save(SPUtil.mDownloadNewVersionSucc, true);
        click(setting, R.id.ll_setting_version_update);
        idleUntil(() -> hintDialog() != null);
        assertEquals("旅讯V1.0.1,无需下载,点击直接安装", text(hintDialog().getWindow().getDecorView(), R.id.tv_commit_hint_dialog_msg));
    }

    @Test
    public void job19SameVersionIsLatestAndDeniedStorageOpensAppSettings() throws Exception {
        String uid = registerUser("13800138119", "abc123", "张三", "旅讯国旅");
        // serverData returns the live object, so changing "versions" changes what the backend
        // reports on the next check.
        JsonObject latest = serverData().getAsJsonObject("version");
        // With versions set to 1, the installed build, shown as V1.0.0, counts as up to date and
        // no prompt appears.
        latest.addProperty("versions", 1);
        SettingActivity setting = openSetting(uid);
        assertEquals("V1.0.0", text(setting, R.id.tv_setting_version_code));
        click(setting, R.id.ll_setting_version_update);
        idleUntil(() -> "当前已是最新版本".equals(lastToast()));
        assertNull(hintDialog());

        // a newer version, and the user refuses the storage permission
        latest.addProperty("versions", 2);
        click(setting, R.id.ll_setting_version_update);
        idleUntil(() -> hintDialog() != null);
        click(hintDialog().findViewById(R.id.tv_commit_hint_dialog_commit));
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        // Confirming the download requests the storage permission with request code 44.
        assertEquals(44, asked.requestCode);
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启旅讯存储权限", lastToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void job20ClearCache() throws Exception {
        String uid = registerUser("13800138020", "abc123", "张三", "旅讯国旅");
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes are written; the screen shows them as 2048 / 1024 = 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity setting = openSetting(uid);
        assertEquals("2.00KB", text(setting, R.id.tv_setting_cache_size));

        click(setting, R.id.ll_setting_clear_cache);
        // Clearing runs at once, without idling, and the size label shows "0K".
        assertEquals("0K", text(setting, R.id.tv_setting_cache_size));
        assertFalse(cached.exists());
    }

    @Test
    public void job21TermsPrivacyAndAboutPages() {
        String uid = registerUser("13800138021", "abc123", "张三", "旅讯国旅");
        SettingActivity setting = openSetting(uid);
        click(setting, R.id.ll_setting_privacy_clause);
        // The privacy and about pages are started with their URL in the "scanResult" extra; only
        // the path ending is checked.
        assertTrue(nextStarted().getStringExtra("scanResult").endsWith("/uploadImage/privacy_clause.html"));
        click(setting, R.id.ll_setting_about_lvxun);
        assertTrue(nextStarted().getStringExtra("scanResult").endsWith("/uploadImage/about_lx.html"));

        WebActivity web = open(setting, R.id.ll_setting_service_clause, WebActivity.class);
        WebView page = web.findViewById(R.id.wv_web);
        // The service clause opens WebActivity, whose WebView loads the user agreement page.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/user_agreement.html"));
        click(web, R.id.iv_title_bar_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void job22LogOut() {
        String uid = registerUser("13800138022", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        SettingActivity setting = open(main, R.id.iv_mine_setting, SettingActivity.class);

        click(setting, R.id.tv_setting_exit_login);
        // Logging out starts LoginActivity and finishes both the settings screen and MainActivity
        // behind it.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        SPUtil sp = SPUtil.getSPUtils(setting);
        // The default "" makes a removed key and a cleared one read alike, so either way of
        // logging out passes.
        assertEquals("", sp.getString(SPUtil.ACCESSTOKEN, ""));
        assertEquals("", sp.getString(SPUtil.IM_ACCESSTOKEN, ""));
        assertEquals("", sp.getString(SPUtil.USERID, ""));
        assertNull(ImLink.account());
    }

    /** Logs in, opens the Me tab and its 设置 icon, as the user reaches the settings. */
    private SettingActivity openSetting(String uid) {
        // Same path a user takes: log in, Me tab, then the settings icon.
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        return open(main, R.id.iv_mine_setting, SettingActivity.class);
    }

    /** Logs in, opens the Me tab, waits for the profile and taps 支付设置. */
    private PaySetActivity openPaySet(String uid) {
        loginAs(uid);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        // The pay-set entry is tapped only after the profile name shows, so the Me tab's data is
        // loaded.
        idleUntil(() -> "张三".equals(text(main, R.id.tv_mine_real_name)));
        click(main, R.id.ll_mine_pay_set);
        // A one-element array lets the lambda keep the intent that ended the wait, since a lambda
        // can't assign a local variable.
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(PaySetActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(PaySetActivity.class, next[0]).setup().get();
    }

    /** Taps the entry and starts the screen it asked for. */
    private <T extends Activity> T open(Activity from, int entryId, Class<T> screen) {
        click(from, entryId);
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the captured intent passes its extras to the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The stand-in server's reference data (standin/data.json, as loaded). */
    private JsonObject serverData() throws Exception {
        // mData is private to Backend, so reflection makes it readable.
        Field data = Backend.class.getDeclaredField("mData");
        data.setAccessible(true);
        return (JsonObject) data.get(server.backend);
    }

    /** The shown 发现新版本 prompt (HintDialogUtil), or null. */
    private static Dialog hintDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains the hint title view counts, so other dialogs and
        // dismissed prompts give null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_commit_hint_dialog_title) != null
                ? dialog : null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int shownRes(ImageView view) {
        // getCreatedFromResId gives the resource id the ImageView's drawable was loaded from,
        // which is how the switch icons are told apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
