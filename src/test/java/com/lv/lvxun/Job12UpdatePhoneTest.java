/*
 * Exercises UpdatePhoneActivity as reached from PersonalInfoActivity. The first test waits for the
 * profile to show the old number and follows the queued intent into UpdatePhoneActivity. It then
 * requests SMS codes for the old and the new number, reads them back from the backend, and
 * submits. It checks the toast, the still-open profile screen and the backend record. The second
 * test starts UpdatePhoneActivity directly with wrong codes and checks that the server's refusal
 * keeps the screen open and the phone unchanged.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.activity.UpdatePhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 12: 个人信息 → 手机号: codes to the old and the new phone change my phone; 个人信息 shows the new one.
 */
public class Job12UpdatePhoneTest extends AppTestBase {

    @Test
    public void changePhoneWithTwoCodes() {
        final String oldPhone = "13800138012";
        final String newPhone = "13900139012";
        String uid = registerUser(oldPhone, "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The profile loads asynchronously; waiting until the phone row shows the registered
        // number makes sure that number is what the tap passes on, which the assertion on the
        // old-phone field then confirms.
        idleUntil(() -> oldPhone.equals(text(info, R.id.tv_personal_info_phone)));
        click(info, R.id.ll_personal_info_phone);
        Intent next = nextStarted();
        // Under Robolectric the tap only records the intent; the test checks its target and builds
        // the activity from that same intent so its extras reach UpdatePhoneActivity.
        assertEquals(UpdatePhoneActivity.class.getName(), next.getComponent().getClassName());
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, next).setup().get();
        assertEquals(oldPhone, text(update, R.id.et_update_phone_old_phone));

        click(update, R.id.tv_update_phone_old_get_check_code);
        // smsCode stays null until the backend has issued a code for that number, so this waits
        // for the request to round-trip.
        idleUntil(() -> server.backend.smsCode(oldPhone) != null);
        ((EditText) update.findViewById(R.id.et_update_phone_old_check_code)).setText(server.backend.smsCode(oldPhone));
        ((EditText) update.findViewById(R.id.et_update_phone_new_phone)).setText(newPhone);
        // Old code and new phone alone are not enough: commit stays disabled until the new
        // number's code is filled in too.
        assertFalse(update.findViewById(R.id.tv_update_phone_commit).isEnabled());
        click(update, R.id.tv_update_phone_new_get_check_code);
        idleUntil(() -> server.backend.smsCode(newPhone) != null);
        ((EditText) update.findViewById(R.id.et_update_phone_new_check_code)).setText(server.backend.smsCode(newPhone));

        click(update, R.id.tv_update_phone_commit);
        idleUntil(update::isFinishing);
        assertEquals("手机号更改成功", lastToast());
        // info was never rebuilt, so the new number here shows that the existing profile screen
        // refreshes after the update finishes.
        assertEquals(newPhone, text(info, R.id.tv_personal_info_phone));
        assertEquals(newPhone, server.backend.users.get(uid).phone);
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() {
        String uid = registerUser("13800138112", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        // Built directly with an "oldPhone" extra, skipping the profile screen; no code is
        // requested, so the backend is expected to reject "000000" for both fields.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class);
        intent.putExtra("oldPhone", "13800138112");
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
        ((EditText) update.findViewById(R.id.et_update_phone_old_check_code)).setText("000000");
        ((EditText) update.findViewById(R.id.et_update_phone_new_phone)).setText("13900139112");
        ((EditText) update.findViewById(R.id.et_update_phone_new_check_code)).setText("000000");
        click(update, R.id.tv_update_phone_commit);
        // The message comes from the server's response, so it is awaited rather than asserted
        // right after the click.
        idleUntil(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(update.isFinishing());
        assertEquals("13800138112", server.backend.users.get(uid).phone);
    }
}
