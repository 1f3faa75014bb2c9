/*
 * Follows a login whose backend user has info "0" into PerfectInfoActivity and completes the
 * profile there. Commit stays disabled until a role is chosen from ChoiceRoleDf, a dialog fragment
 * the test finds by scanning the activity's fragments. After commit, both the profile screen and
 * the login screen finish and the user id is stored. The backend user then holds the entered
 * fields, info "1" and the role id.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.LoginActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.PerfectInfoActivity;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.ChoiceRoleDf;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.Backend;

/**
 * Job 7: a first login with an unfinished profile opens the profile page; name, post, company and a
 * role picked in the dialog complete it, and the app goes on to the main screen.
 */
public class Job07PerfectInfoTest extends AppTestBase {

    @Test
    public void completeProfileThenMain() {
        String uid = registerUser("13800138007", "abc123", "", "");
        server.backend.users.get(uid).info = "0"; // registered, profile not filled in yet
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138007");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(PerfectInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // No access token is stored while the profile is unfinished.
        assertNull(SPUtil.getSPUtils(login).getString(SPUtil.ACCESSTOKEN, null));

        final PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class, next[0]).setup().get();
        ((EditText) info.findViewById(R.id.et_perfect_info_real_name)).setText("王五");
        ((EditText) info.findViewById(R.id.et_perfect_info_post)).setText("计调");
        ((EditText) info.findViewById(R.id.et_perfect_info_company_name)).setText("五洲国旅");
        assertFalse(info.findViewById(R.id.tv_perfect_info_commit).isEnabled()); // no role yet

        click(info, R.id.ll_perfect_info_role);
        final ChoiceRoleDf[] df = new ChoiceRoleDf[1];
        // The dialog fragment and its list appear after the click returns, so the scan repeats
        // until the fragment has a view and its list has at least one row.
        idleUntil(() -> {
            for (Fragment f : info.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChoiceRoleDf && f.getView() != null) df[0] = (ChoiceRoleDf) f;
            }
            return df[0] != null && ((RecyclerView) df[0].getView().findViewById(R.id.rv_choice_role_df)).getChildCount() > 0;
        });
        View dialog = df[0].getView();
        assertEquals("选择角色", text(dialog, R.id.tv_df_title));
        // The second row (index 1) is the role the test picks, and it must read 地接社.
        View row = ((RecyclerView) dialog.findViewById(R.id.rv_choice_role_df)).getChildAt(1);
        assertEquals("地接社", text(row, R.id.tv_choice_role_name));
        row.findViewById(R.id.tv_choice_role_name).performClick();
        // Tapping the row's name view writes the chosen role into the profile screen.
        assertEquals("地接社", text(info, R.id.tv_perfect_info_role));
        assertTrue(info.findViewById(R.id.tv_perfect_info_commit).isEnabled());

        click(info, R.id.tv_perfect_info_commit);
        idleUntil(info::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login screen, still open behind the profile page, is finished too.
        assertTrue(login.isFinishing());
        assertEquals(uid, SPUtil.getSPUtils(info).getString(SPUtil.USERID, null));
        Backend.User user = server.backend.users.get(uid);
        assertEquals("1", user.info);
        assertEquals("王五", user.name);
        assertEquals("计调", user.duty);
        assertEquals("五洲国旅", user.company);
        // Picking the second row stores role id "3".
        assertEquals("3", user.roleId);
    }
}
