package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.widget.ChoicePhotoDf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.server.Backend;

/**
 * Job 15: 认证 → 类型 企业: legal person, credit code and a licence picture, 提交: the company verification
 * waits for review. Once approved, the type can no longer be switched.
 */
public class Job15CompanyAuthTest extends AppTestBase {

    @Test
    public void submitCompanyVerification() throws Exception {
        String uid = registerUser("13800138015", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        idleUntil(() -> "未认证".equals(text(info, R.id.tv_personal_info_authentication_state)));
        AuthenticationActivity auth = openAuthentication(info);
        click(auth, R.id.ll_authentication_type);
        assertEquals("企业", text(auth, R.id.tv_authentication_type));

        ((EditText) auth.findViewById(R.id.et_company_authentication_legal_person_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_company_authentication_credit_code)).setText("91110000MA01234567");
        assertFalse(auth.findViewById(R.id.tv_company_authentication_commit).isEnabled()); // no licence yet
        click(auth, R.id.iv_company_authentication_business_license);
        ChoicePhotoDf dialog = null;
        for (Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoicePhotoDf) dialog = (ChoicePhotoDf) fragment;
        }
        click(dialog.getView().findViewById(R.id.tv_choice_photo_from_album));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File licence = new File(Environment.getExternalStorageDirectory(), "licence.jpg");
        licence.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", licence);
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        assertTrue(auth.findViewById(R.id.tv_company_authentication_commit).isEnabled());

        click(auth, R.id.tv_company_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("认证中", text(info, R.id.tv_personal_info_authentication_state));
        Backend.User user = server.backend.users.get(uid);
        assertEquals("3", user.approve);
        assertEquals("2", user.approveType);
        assertEquals("张三", user.legalName);
        assertEquals("91110000MA01234567", user.socialCode);
        assertTrue(server.backend.files.containsKey("/" + user.license));

        // the company is approved: the page opens on 企业 and the type is locked
        server.backend.audit(uid, "1", "");
        auth = openAuthentication(info);
        click(auth, R.id.ll_authentication_type);
        assertEquals("账号已认证，不能修改", lastToast());
        assertEquals(1, ((android.support.v4.view.ViewPager) auth.findViewById(R.id.nsvp_authentication)).getCurrentItem());
    }

    private AuthenticationActivity openAuthentication(PersonalInfoActivity info) {
        click(info, R.id.ll_personal_info_authentication);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(AuthenticationActivity.class, next[0]).setup().get();
    }
}
