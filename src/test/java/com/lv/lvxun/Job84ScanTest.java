/*
 * Robolectric tests open the scanner from the chats tab's + menu and feed decoded text straight
 * into the CaptureFragment, then check which screen the scan leads to. The PC login tests use the
 * backend's loginSessions map: a new session maps its QR text to an empty string until a user
 * confirms it, and then it maps to that user's id. openScanner grants the camera permission before
 * MainActivity is built. cameraDenied never grants it and answers the permission request as
 * denied.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.ScanActivity;
import com.lv.lvxun.activity.ScanLoginActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 84 and 85: the chats tab's +menu 扫一扫 opens the scanner; what a scan reads decides the next
 * screen; a PC login QR is confirmed on ScanLoginActivity.
 */
public class Job84ScanTest extends AppTestBase {

    /** Job 84: a foreign QR is refused, a failed decode is reported, a friend's card opens the friend's home. */
    @Test
    public void scanQrCode() {
        String me = registerUser("13800138084", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138085", "abc123", "李四", "环球旅行社");
        loginAs(me);
        ScanActivity scan = openScanner();

        // Text that does not match any of the app's QR formats is refused with a toast.
        scan(scan, "https://example.com/promo");
        assertEquals("请扫描与旅讯相关二维码", lastToast());
        // A null Result stands for a failed decode; the scanner stays open for another try.
        scanFragment(scan).handleDecode(null, null);
        assertEquals("扫描失败", lastToast());
        assertFalse(scan.isFinishing());

        // "addFriend-" followed by a uid opens that user's home and closes the scanner.
        scan(scan, "addFriend-" + li);
        Intent next = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li, next.getStringExtra("uid"));
        assertTrue(scan.isFinishing());
    }

    /** Job 85: a PC page's login QR, scanned and confirmed, logs that page in as me. */
    @Test
    public void confirmPcLogin() {
        String me = registerUser("13800138084", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        // newLoginSession returns the QR text for a fresh session that nobody has confirmed yet.
        String qr = server.backend.newLoginSession();
        ScanActivity scan = openScanner();

        scan(scan, qr);
        Intent next = nextStarted();
        assertEquals(ScanLoginActivity.class.getName(), next.getComponent().getClassName());
        // The scanner tags the login screen with fromType 37; the default of -1 would show the
        // extra was missing.
        assertEquals(37, next.getIntExtra("fromType", -1));
        assertTrue(scan.isFinishing());
        final ScanLoginActivity login = Robolectric.buildActivity(ScanLoginActivity.class, next).setup().get();
        assertEquals("扫码登录", text(login, R.id.tv_title_bar_name));
        // Until the user confirms, the session still maps to an empty string.
        assertEquals("", server.backend.loginSessions.get(qr));

        click(login, R.id.tv_scan_login);
        idleUntil(login::isFinishing);
        // Confirming writes the logged-in uid into the session, which logs the PC page in as that
        // user.
        assertEquals(me, server.backend.loginSessions.get(qr));
    }

    /** Job 85 refused: a used (or expired) login QR, and a login screen started without its type. */
    @Test
    public void pcLoginRefused() {
        String me = registerUser("13800138084", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138085", "abc123", "李四", "环球旅行社");
        loginAs(me);
        String qr = server.backend.newLoginSession();
        // The session is already claimed by 李四, which makes the QR used.
        server.backend.loginSessions.put(qr, li);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("uuid", qr);
        // A copy of the Intent gets fromType 37; the original, with uuid only, is kept for the
        // second case.
        ScanLoginActivity login = Robolectric.buildActivity(ScanLoginActivity.class, new Intent(intent).putExtra("fromType", 37)).setup().get();
        click(login, R.id.tv_scan_login);
        idleUntil(() -> "二维码已失效，请刷新后重试".equals(lastToast()));
        assertFalse(login.isFinishing());
        // The refused attempt leaves 李四's claim in place.
        assertEquals(li, server.backend.loginSessions.get(qr));

        // Started without fromType, the screen refuses with a different toast.
        login = Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
        click(login, R.id.tv_scan_login);
        idleUntil(() -> "数据错误，请重试".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    /** Job 84 refused: without the camera allowed, 扫一扫 asks; 拒绝 sends the user to the app's settings. */
    @Test
    public void cameraDenied() {
        String me = registerUser("13800138084", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseScan(main);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is delivered straight to the activity, as if the user had refused the system
        // prompt.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请开启旅讯相机权限", lastToast());
        Intent next = nextStarted();
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) next = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
    }

    /** The chats tab's +menu 扫一扫, with the camera allowed. */
    private ScanActivity openScanner() {
        // The grant has to happen before 扫一扫 is chosen, so the scanner starts with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseScan(main);
        Intent next = nextStarted();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, next).setup().get();
    }

    private void chooseScan(MainActivity main) {
        click(main, R.id.iv_lvxun_add);
        // The + menu is a PopupWindow, so its content is taken from the latest popup that was
        // shown.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The click goes to the parent of the 扫一扫 text, the menu item that takes the click.
        click((View) textView(menu, "扫一扫").getParent());
    }

    /** The camera reads this text: the capture view hands it on as a decoded scan. */
    private void scan(ScanActivity scan, String text) {
        // The Result carries only the text and the QR_CODE format, with no raw bytes, result
        // points or bitmap, since only the text is read here.
        scanFragment(scan).handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    private static CaptureFragment scanFragment(ScanActivity scan) {
        for (Fragment fragment : scan.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaptureFragment) return (CaptureFragment) fragment;
        }
        // Without a CaptureFragment the test fails here instead of with a null pointer later.
        throw new AssertionError("no capture view");
    }
}
