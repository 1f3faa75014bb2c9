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

import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.widget.ChoicePhotoDf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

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
        idleUntil(() -> "未认证".equals(text(info, R.id.tv_personal_info_authentication_state)));
        AuthenticationActivity auth = openAuthentication(info);
        assertFalse(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled());

        pickFromAlbum(auth, R.id.iv_personal_authentication_id_card_positive, "front.jpg");
        pickFromAlbum(auth, R.id.iv_personal_authentication_id_card_negative, "back.jpg");
        assertTrue(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled());
        click(auth, R.id.tv_personal_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("提交成功，请等待审核", lastToast());
        assertEquals("认证中", text(info, R.id.tv_personal_info_authentication_state));
        Backend.User user = server.backend.users.get(uid);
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
        Backend.User user = server.backend.users.get(uid);
        user.approveType = "1";
        user.idcardZ = "uploadImage/z.png";
        user.idcardF = "uploadImage/f.png";
        server.backend.audit(uid, "2", "照片不清晰");
        loginAs(uid);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        idleUntil(() -> "认证失败".equals(text(info, R.id.tv_personal_info_authentication_state)));
        AuthenticationActivity auth = openAuthentication(info);
        assertTrue(auth.findViewById(R.id.tv_personal_authentication_commit).isEnabled()); // the pictures on file count
        click(auth, R.id.tv_personal_authentication_commit);
        idleUntil(auth::isFinishing);
        assertEquals("3", user.approve);
        assertEquals("uploadImage/z.png", user.idcardZ);
    }

    private AuthenticationActivity openAuthentication(PersonalInfoActivity info) {
        click(info, R.id.ll_personal_info_authentication);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(AuthenticationActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(AuthenticationActivity.class, next[0]).setup().get();
    }

    /** Taps the card image, 相册 in the photo dialog, and answers the album's request with a picture. */
    private void pickFromAlbum(AuthenticationActivity auth, int imageId, String name) throws IOException {
        click(auth, imageId);
        ChoicePhotoDf dialog = null;
        for (Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoicePhotoDf) dialog = (ChoicePhotoDf) fragment;
        }
        click(dialog.getView().findViewById(R.id.tv_choice_photo_from_album));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), name);
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture); // a small picture
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
