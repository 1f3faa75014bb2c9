package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138008");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit_hint_dialog_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("提示", text(root, R.id.tv_commit_hint_dialog_title));
        assertEquals("您的账号已被禁用，请联系客服", text(root, R.id.tv_commit_hint_dialog_msg));
        assertEquals("联系客服", text(root, R.id.tv_commit_hint_dialog_commit));

        click(root.findViewById(R.id.tv_commit_hint_dialog_commit));
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_DIAL, next[0].getAction());
        assertEquals("tel:4000000000", next[0].getData().toString());
        assertTrue(!dialog.isShowing());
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
}
