/*
 * Robolectric tests drive the sub-account screens against the in-process backend reached through
 * server.backend, then read that backend's user records to check the result. One test links a
 * second user to the first by setting its pid, lists it, deletes it from its row, and expects the
 * record to be unlinked and disabled. The other walks the add form from phone validation through
 * the SMS code to commit, then checks the new row and the stored user. Each test registers and
 * logs in before it builds any activity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.AddSubAccountActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.SubAccountActivity;
import com.lv.lvxun.widget.DragDeleteView;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Backend;

/**
 * Jobs 74/75: list, delete and add sub-accounts. The Me tab's 子账号管理 only says the feature isn't open,
 * so the screen is opened as a plain start of SubAccountActivity.
 */
public class Job74SubAccountTest extends AppTestBase {

    @Test
    public void listAndDeleteSubAccounts() {
        String uid = registerUser("13800138074", "abc123", "张三", "旅讯国旅");
        String child = registerUser("13900139074", "abc123", "王五", "旅讯国旅");
        // Setting pid by hand makes the second user a sub-account of the first without the add
        // flow, so the list should hold exactly this one child.
        server.backend.users.get(child).pid = uid;
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_sub_account_manage);
        // The Me tab entry only toasts, so nothing is started and nextStarted returns null.
        assertEquals("此功能尚未开放，请随时关注", lastToast());
        assertNull(nextStarted());

        SubAccountActivity accounts = Robolectric.buildActivity(SubAccountActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.rv_sub_account);
        // The list fills asynchronously, so idleUntil runs the looper until one row has been
        // bound.
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The nickname joins real name, company and post with hyphens; registerUser takes no post,
        // yet 经理 shows, so the backend supplies it.
        assertEquals("王五-旅讯国旅-经理", text(row, R.id.tv_sub_account_item_nickname));
        assertEquals("13900139074", text(row, R.id.tv_sub_account_item_phone));

        ((DragDeleteView) row.findViewById(R.id.ddl_sub_account_item)).open(); // the swipe that shows 删除
        click(row.findViewById(R.id.tv_sub_account_item_del));
        // Deletion is judged by the adapter's item count reaching zero, and only then is the
        // backend record read.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        Backend.User removed = server.backend.users.get(child);
        // The user record stays in the map: deleting clears pid to an empty string and marks
        // disabled as "1".
        assertEquals("", removed.pid);
        assertEquals("1", removed.disabled);
    }

    @Test
    public void addSubAccount() {
        String uid = registerUser("13800138075", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        SubAccountActivity accounts = Robolectric.buildActivity(SubAccountActivity.class).setup().get();
        // The title bar's right icon starts the add screen, and that same Intent is used to build
        // it.
        click(accounts, R.id.iv_title_bar_right_menu);
        Intent intent = nextStarted();
        assertEquals(AddSubAccountActivity.class.getName(), intent.getComponent().getClassName());
        AddSubAccountActivity add = Robolectric.buildActivity(AddSubAccountActivity.class, intent).setup().get();
        View commit = add.findViewById(R.id.tv_add_sub_account_commit);
        // Commit stays disabled while the form is empty.
        assertFalse(commit.isEnabled());

        EditText phone = add.findViewById(R.id.et_add_sub_account_phone);
        // A seven-digit number fails the phone check, so no code is requested and only the toast
        // appears.
        phone.setText("1390013");
        click(add, R.id.tv_add_sub_account_get_check_code);
        assertEquals("请输入正确的手机号", lastToast());
        phone.setText("13900139075");
        click(add, R.id.tv_add_sub_account_get_check_code);
        // The backend keeps the code it sent, and the test types it back in as the user would from
        // the text message.
        idleUntil(() -> server.backend.smsCode("13900139075") != null);
        ((EditText) add.findViewById(R.id.et_add_sub_account_check_code)).setText(server.backend.smsCode("13900139075"));
        ((EditText) add.findViewById(R.id.et_add_sub_account_pwd)).setText("abc123");
        ((EditText) add.findViewById(R.id.et_add_sub_account_real_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_add_sub_account_post)).setText("计调");
        // Every field but the company is filled and commit is still disabled, so company is
        // required.
        assertFalse(commit.isEnabled());
        ((EditText) add.findViewById(R.id.et_add_sub_account_company_name)).setText("旅讯国旅");
        assertTrue(commit.isEnabled());
        click(commit);
        // A successful commit finishes the add screen.
        idleUntil(add::isFinishing);

        // The list activity built before the add screen shows the new row without being built
        // again.
        RecyclerView list = accounts.findViewById(R.id.rv_sub_account);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("赵六-旅讯国旅-计调", text(list.getChildAt(0), R.id.tv_sub_account_item_nickname));
        Backend.User child = null;
        // The new user's uid is unknown to the test, so it is found by phone; with no match child
        // stays null and the next line throws.
        for (Backend.User u : server.backend.users.values()) if ("13900139075".equals(u.phone)) child = u;
        assertEquals(uid, child.pid);
        assertEquals("abc123", child.pwd);
    }
}
