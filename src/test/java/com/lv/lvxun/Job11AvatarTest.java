/*
 * Drives the avatar flow of PersonalInfoActivity under Robolectric. With storage granted, tapping
 * the avatar row attaches a ChoicePhotoDf dialog, and its album entry starts a pick intent. The
 * test then feeds a picture back, checks the crop intent that follows, answers the crop, and waits
 * until the backend's user record holds a headImg that points to an uploaded file. Without the
 * grant, the other test answers the permission request with a denial and expects a toast plus the
 * app-details settings screen.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.widget.ChoicePhotoDf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Job 11: 个人信息 → 头像 → 相册: the picked picture goes to the system crop; the cropped picture is
 * uploaded and becomes my avatar on the server. Without the storage permission the screen says so.
 */
public class Job11AvatarTest extends AppTestBase {

    @Test
    public void pickCropAndUploadAvatar() throws Exception {
        String uid = registerUser("13800138011", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info, R.id.ll_personal_info_headpic);
        View dialog = null;
        // The chooser is a fragment, so its view is found by scanning the support fragment
        // manager; if no ChoicePhotoDf is attached, dialog stays null and the lookup below throws.
        for (Fragment fragment : info.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoicePhotoDf) dialog = fragment.getView();
        }
        click(dialog.findViewById(R.id.tv_choice_photo_from_album));

        // the album (not here) answers with a picture
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File picture = picture("album.jpg");
        // receiveResult hands the result to the activity's onActivityResult, carrying the file URI
        // of the picked picture as the album would return it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the system crop (not here) writes headPic.jpg
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        // The crop answer carries no data intent, so the cropped image has to exist as headPic.jpg
        // before the result is delivered; picture creates that file here.
        picture("headPic.jpg");
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload runs asynchronously, so the looper is idled until the backend record's
        // headImg is no longer empty.
        idleUntil(() -> !server.backend.users.get(uid).headImg.isEmpty());
        String headImg = server.backend.users.get(uid).headImg;
        assertTrue(headImg.startsWith("uploadImage/"));
        // Stored file keys begin with "/" but headImg is saved without it, hence the prefix.
        assertTrue(server.backend.files.containsKey("/" + headImg));
    }

    @Test
    public void storageDeniedOpensAppSettings() {
        String uid = registerUser("13800138111", "abc123", "张三", "旅讯国旅");
        loginAs(uid);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info, R.id.ll_personal_info_headpic);
        // Without the grant, the avatar tap requests the storage permission with request code 7,
        // and that code is what the result must be answered with.
        assertEquals(7, shadowOf(info).getLastRequestedPermission().requestCode);
        // -1 is the value of PackageManager.PERMISSION_DENIED, so this reports a refusal.
        info.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("请开启旅讯存储权限", lastToast());
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextStarted().getAction());
    }
}
