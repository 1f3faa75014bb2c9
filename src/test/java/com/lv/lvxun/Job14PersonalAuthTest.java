/*
 * Covers personal ID verification on AuthenticationActivity, opened from PersonalInfoActivity
 * through openAuthentication. The first test picks the front and back pictures with pickFromAlbum,
 * which enables commit, and submits. It checks that the backend sets approve "3" and approveType
 * "1" and holds both uploaded files. It then reopens the screen to see it refuse changes during
 * review. The second test seeds a user who already has pictures on file and a rejection via audit,
 * and shows those stored pictures are enough to resubmit.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Backend;

/**
 * Job 14: 个人信息 → 认证: both sides of the ID card from the album, 提交: the pictures are uploaded, the
 * verification waits for review and 个人信息 shows 认证中. While it waits, the pictures can't be changed.
 */
public class Job14PersonalAuthTest extends AppTestBase {

    @Test
    public void submitIdCardPhotos() throws Exception {
        String uid = registerUser("13800138014", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Seeing 未认证 first means the later 认证中 is a change caused by the submit.
        idleUntil(() -> "未认证".equals(text(info, R.id.tv_personal_info_authentication_state)));
        AuthenticationActivity auth = openAuthentication(info);
        // Commit starts disabled because neither side of the card has a picture yet.
        assertFalse(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled());

        pickFromAlbum(auth, R.id.iv_personal_authentication_id_card_positive, "front.jpg");
        pickFromAlbum(auth, R.id.iv_personal_authentication_id_card_negative, "back.jpg");
        assertTrue(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled());
        click(auth, R.id.tv_personal_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("认证中", text(info, R.id.tv_personal_info_authentication_state));
        Backend.User user = server.backend.users.get(uid);
        // After a submit the backend holds approve "3", which the profile shows as 认证中;
        // approveType "1" is the personal type, set against "2" in the company test.
        assertEquals("3", user.approve);
        assertEquals("1", user.approveType);
        assertTrue(server.backend.files.containsKey("/" + user.idcardZ));
        assertTrue(server.backend.files.containsKey("/" + user.idcardF));

        // under review: the screen refuses changes
        auth = openAuthentication(info);
        click(auth, R.id.iv_personal_authentication_id_card_positive);
        assertEquals("账号认证中，暂时不能修改", lastToast());
    }

    @Test
    public void resubmitAfterRejection() {
        String uid = registerUser("13800138114", "abc123", "张三", "旅讯国旅");
        // The record is edited in place before login, so the app first meets a user who already
        // has both pictures and type "1".
        Backend.User user = server.backend.users.get(uid);
        user.approveType = "1";
        user.idcardZ = "uploadImage/z.png";
        user.idcardF = "uploadImage/f.png";
        // An audit of "2" rejects the verification with a reason, which the profile then shows as
        // 认证失败.
        server.backend.audit(uid, "2", "照片不清晰");
        loginAs(uid);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        idleUntil(() -> "认证失败".equals(text(info, R.id.tv_personal_info_authentication_state)));
        AuthenticationActivity auth = openAuthentication(info);
        assertTrue(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled()); // the pictures on file count
        click(auth, R.id.tv_personal_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("3", user.approve);
        // The resubmission reuses the stored paths; no new upload replaces them.
        assertEquals("uploadImage/z.png", user.idcardZ);
    }
}
