/*
 * Walks the add-friend path from the contacts tab's ⊕ popup to a found user's home page, checking
 * the search field's validation toasts on the way. The empty and malformed inputs are rejected at
 * once. The unknown-number and found cases wait for the backend's answer.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lv.lvxun.activity.AddFriendActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.UserHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 25: contacts tab ⊕ → 添加朋友 → search a phone number → the user's home page.
 */
public class Job25AddFriendTest extends AppTestBase {

    @Test
    public void findUserByPhone() {
        String me = registerUser("13800138250", "abc123", "张三", "甲公司");
        String li = registerUser("13800138251", "abc123", "李四", "乙公司");
        loginAs(me);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ll_main_mail_list);
        click(main, R.id.iv_mail_list_add);
        // The ⊕ menu is a PopupWindow, so the test takes it from Robolectric's latest popup and
        // finds its 添加朋友 row by text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(rowWith((ViewGroup) menu.getContentView().findViewById(R.id.ll_pop_menu), "添加朋友"));
        Intent next = nextScreen();
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());

        AddFriendActivity add = open(AddFriendActivity.class, next);
        EditText phone = add.findViewById(R.id.et_add_friend);
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入手机号", lastToast());
        // Ten digits are rejected as malformed. An 11-digit number with no account gives 该用户不存在
        // after the lookup.
        phone.setText("1380013825");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确的手机号", lastToast());
        phone.setText("13800138259");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> "该用户不存在".equals(lastToast()));

        phone.setText("13800138251");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the lambda store the Intent it finds, since a local captured by
        // a lambda must be effectively final.
        final Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = nextScreen()) != null);
        assertEquals(UserHomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals(li, home[0].getStringExtra("uid"));
    }
}
