package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 8: a disabled account's login shows the prompt from the server; 联系客服 opens the dialer with
 * the service phone. A screen that sends the user back with code "-1" shows the same prompt.
 */
public class Job08ServicePhoneTest extends AppTestBase {

    @Test
    public void disabledAccountCallsTheService() {
        String uid = registerUser("13800138008", "abc123", "张三", "旅讯国旅");
        server.backend.users.get(uid).disabled = "1";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138008");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");

        // without the call permission: refused → told so, and the app's settings screen
        callService(login);
        ShadowActivity.PermissionsRequest asked = answerCallPermission(login, null, PackageManager.PERMISSION_DENIED);
        assertEquals("请开启旅讯拨打电话权限", lastToast());
        Intent settings = nextWithAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:com.lv.lvxun", settings.getData().toString());

        // granted: the dialer with the server's service phone
        View root = callService(login);
        assertEquals("提示", text(root, R.id.tv_commit_hint_dialog_title));
        assertEquals("您的账号已被禁用，请联系客服", text(root, R.id.tv_commit_hint_dialog_msg));
        assertEquals("联系客服", text(root, R.id.tv_commit_hint_dialog_commit));
        answerCallPermission(login, asked, PackageManager.PERMISSION_GRANTED);
        Intent next = nextWithAction(Intent.ACTION_DIAL);
        assertEquals("tel:4000000000", next.getData().toString());
    }

    @Test
    public void sentBackWithCodeShowsThePrompt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("code", "-1");
        intent.putExtra("title", "您的账号已在其他设备登录");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您的账号已在其他设备登录", text(root, R.id.tv_commit_hint_dialog_msg));
        assertEquals("取消", text(root, R.id.tv_commit_hint_dialog_cancel));
    }

    /** Logs in, waits for the server's prompt and taps 联系客服; answers the prompt's view. */
    private View callService(LoginActivity login) {
        final Dialog before = ShadowDialog.getLatestDialog();
        click(login, R.id.tv_login);
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit_hint_dialog_msg) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        View root = prompt.getWindow().getDecorView();
        click(root.findViewById(R.id.tv_commit_hint_dialog_commit));
        assertTrue(!prompt.isShowing());
        return root;
    }

    /** The system's answer to the call permission the screen asks for after the previous request; answers the request. */
    private ShadowActivity.PermissionsRequest answerCallPermission(LoginActivity login,
            ShadowActivity.PermissionsRequest previous, int result) {
        final ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        idleUntil(() -> (asked[0] = shadowOf(login).getLastRequestedPermission()) != previous);
        assertEquals(Manifest.permission.CALL_PHONE, asked[0].requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        login.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, new int[]{result});
        return asked[0];
    }
}
