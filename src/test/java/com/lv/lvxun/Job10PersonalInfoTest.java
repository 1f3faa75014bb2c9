/*
 * Edits the real name through the Me tab, PersonalInfoActivity and InputActivity, each opened from
 * the intent the previous screen started. The input screen is prefilled with the current name and
 * refuses a blank entry with a hint. A valid entry is saved to the backend, after which both the
 * info screen and the still-open Me tab show the new name.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 10: Me tab → avatar → 个人信息 → 姓名: an empty entry is refused with the hint; a new name is
 * saved on the server and shown on 个人信息 and on the Me tab.
 */
public class Job10PersonalInfoTest extends AppTestBase {

    @Test
    public void editRealName() {
        String uid = registerUser("13800138010", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = fragment.getView();
        }
        // A final copy is needed because the lambda cannot capture the reassigned local.
        final View mineView = mine;
        idleUntil(() -> hasText(mineView, "张三"));

        click(mine.findViewById(R.id.iv_mine_headpic));
        Intent next = nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
        idleUntil(() -> "张三".equals(text(info, R.id.tv_personal_info_real_name)));
        assertEquals("经理", text(info, R.id.tv_personal_info_post));
        assertEquals("13800138010", text(info, R.id.tv_personal_info_phone));

        click(info, R.id.ll_personal_info_real_name);
        next = nextStarted();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());
        InputActivity input = Robolectric.buildActivity(InputActivity.class, next).setup().get();
        EditText field = input.findViewById(R.id.et_input);
        assertEquals("张三", field.getText().toString());
        // A single space counts as empty, so the hint toast appears at once.
        field.setText(" ");
        click(input, R.id.tv_input_commit);
        assertEquals("请输入真实姓名", lastToast());

        field.setText("张小三");
        click(input, R.id.tv_input_commit);
        // The save is asynchronous: the info screen updates only after it, and by then the input
        // screen has finished.
        idleUntil(() -> "张小三".equals(text(info, R.id.tv_personal_info_real_name)));
        assertTrue(input.isFinishing());
        assertEquals("张小三", server.backend.users.get(uid).name);
        // The Me tab, still alive behind the other screens, shows the new name too.
        assertEquals("张小三", text(mine, R.id.tv_mine_real_name));
    }
}
