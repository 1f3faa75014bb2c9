/*
 * Covers company verification on AuthenticationActivity. Tapping the type row switches to 企业, the
 * legal person and credit code are typed, and commit stays disabled until the licence picture is
 * picked. After submit, the backend holds approve "3", approveType "2", the typed fields and the
 * uploaded licence. backend.audit then moves the record to rejected and to approved, and the
 * screen is reopened after each change because each new activity reads the state anew. The fields
 * are locked during review and editable after rejection. Once approved, the type can't be switched
 * and the pager opens on the company page.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        // One tap on the type row switches the form to the company type.
        click(auth, R.id.ll_authentication_type);
        assertEquals("企业", text(auth, R.id.tv_authentication_type));

        ((EditText) auth.findViewById(R.id.et_company_authentication_legal_person_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_company_authentication_credit_code)).setText("91110000MA01234567");
        assertFalse(auth.findViewById(R.id.tv_company_authentication_commit).isEnabled()); // no licence yet
        pickFromAlbum(auth, R.id.iv_company_authentication_business_license, "licence.jpg");
        assertTrue(auth.findViewById(R.id.tv_company_authentication_commit).isEnabled());

        click(auth, R.id.tv_company_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("认证中", text(info, R.id.tv_personal_info_authentication_state));
        Backend.User user = server.backend.users.get(uid);
        assertEquals("3", user.approve);
        // approveType "2" marks a company verification, against "1" for a personal one.
        assertEquals("2", user.approveType);
        assertEquals("张三", user.legalName);
        assertEquals("91110000MA01234567", user.socialCode);
        assertTrue(server.backend.files.containsKey("/" + user.license));

        // under review the fields are locked; rejected, they can be corrected
        auth = openAuthentication(info);
        // A field that is not focusable in touch mode can't be edited by tapping, which is how the
        // review lock shows.
        assertFalse(auth.findViewById(R.id.et_company_authentication_legal_person_name).isFocusableInTouchMode());
        server.backend.audit(uid, "2", "执照不清晰");
        auth = openAuthentication(info);
        assertTrue(auth.findViewById(R.id.et_company_authentication_legal_person_name).isFocusableInTouchMode());

        // the company is approved: the page opens on 企业 and the type is locked
        server.backend.audit(uid, "1", "");
        auth = openAuthentication(info);
        click(auth, R.id.ll_authentication_type);
        assertEquals("账号已认证，不能修改", lastToast());
        // The pager opens on page 1, the company form, because the approved record's type is "2".
        assertEquals(1, ((android.support.v4.view.ViewPager) auth.findViewById(R.id.nsvp_authentication)).getCurrentItem());
    }
}
