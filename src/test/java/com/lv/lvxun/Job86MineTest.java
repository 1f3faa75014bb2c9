/*
 * Drives the Me tab end to end under Robolectric. Each test registers users, logs in, grants or
 * withholds runtime permissions, opens MainActivity on the Me tab, then clicks views and checks
 * the dialog, toasts and intents the app starts. The QR card is checked by decoding its pixels
 * back to text with ZXing, once from the dialog's ImageView and once from the saved file. Gallery,
 * registered under the MediaStore authority just before the save click, records what the app
 * inserts into the media store. deny plays the user refusing the system permission screen by
 * feeding a denied result back to the activity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.ShareDf;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.storage.StorageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.ImStore;

/**
 * Jobs 86, 88 and 89 on the Me tab: my QR business card (show, save, share to a friend), inviting
 * friends, calling customer service.
 */
public class Job86MineTest extends AppTestBase {
    /**
     * Action of the intent that Activity.requestPermissions starts for the system permission
     * screen; deny looks for it among the started intents, so it is spelled out as a literal.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Job 86: the QR icon shows my card, which reads "addFriend-<my uid>"; 保存 writes it to the gallery. */
    @Test
    public void showAndSaveMyQrCard() throws Exception {
        // registerUser returns the new user's id, and the expected card text is built from it, so
        // the check ties the card to this account rather than to any QR image.
        String me = registerUser("13800138086", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        MainActivity main = openMine();

        click(main, R.id.iv_mine_erweima);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView card = dialog.findViewById(R.id.iv_mine_ewm);
        // The cast requires the card view to hold a BitmapDrawable; decoding its bitmap checks the
        // picture's content, not just that some image is shown.
        assertEquals("addFriend-" + me, decode(((BitmapDrawable) card.getDrawable()).getBitmap()));

        // The permission and the Gallery provider must both be in place before the save click:
        // without the grant the app would open the permission screen, and without the provider its
        // media store insert would not reach Gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery gallery = new Gallery();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        click(dialog.findViewById(R.id.ll_mine_ewm_save));
        assertEquals("二维码已保存至手机", lastToast());
        assertTrue(!dialog.isShowing());
        // Expected file is the system image directory plus the user id plus ".jpg"; for an id "42"
        // that is "<image dir>42.jpg". Decoding that file proves the saved JPEG still holds the
        // same QR text.
        String saved = StorageUtil.getSystemImagePath() + me + ".jpg";
        assertEquals("addFriend-" + me, decode(BitmapFactory.decodeFile(saved)));
        // mAdded holds the values of the app's insert, so the gallery entry must point at the very
        // file checked above and be typed image/jpeg.
        assertEquals(saved, gallery.mAdded.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("image/jpeg", gallery.mAdded.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
    }

    /** Job 86: 分享 → pick a friend → my card goes to the friend as an image and the chat opens. */
    @Test
    public void shareMyQrCardToFriend() {
        String me = registerUser("13800138086", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138087", "abc123", "李四", "环球旅行社");
        // The two users are linked before login, so the friend picker later has Li as its single
        // row.
        ImStore.agreeFriend(li, me);
        loginAs(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMine();

        click(main, R.id.iv_mine_erweima);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_mine_ewm_share));
        Intent next = nextStarted();
        assertEquals(ChoiceOneFriendActivity.class.getName(), next.getComponent().getClassName());
        // The picker is then built from this same intent, so it receives the "type" extra exactly
        // as the app sent it.
        assertEquals("ewm", next.getStringExtra("type"));
        ChoiceOneFriendActivity choice = Robolectric.buildActivity(ChoiceOneFriendActivity.class, next).setup().get();
        final RecyclerView friends = choice.findViewById(R.id.rv_choice_one_friend);
        // The friend list fills asynchronously; reading the row before one child exists would find
        // nothing.
        idleUntil(() -> friends.getChildCount() == 1);
        assertEquals("李四-经理", text(friends.getChildAt(0), R.id.tv_contacts_item_name_post));

        click(friends.getChildAt(0).findViewById(R.id.ll_contacts_item));
        // Picking a friend must both finish the picker and start the chat, whose intent carries
        // the friend's id as "account".
        assertTrue(choice.isFinishing());
        next = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li, next.getStringExtra("account"));
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, next).setup().get();
        final RecyclerView messages = chat.findViewById(R.id.rv_message_list);
        // The wait ends once the chat's adapter holds exactly one item, the card just sent;
        // nothing is checked after it.
        idleUntil(() -> messages.getAdapter().getItemCount() == 1);
    }

    /** Job 88: 邀请好友 (storage allowed) opens the share panel; 微信 goes to Umeng, which finds no WeChat here. */
    @Test
    public void inviteFriends() {
        String me = registerUser("13800138086", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        // Granting storage up front makes the invite click open the share panel directly; the
        // refused test shows the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMine();

        click(main, R.id.ll_mine_invite_friend);
        ShareDf share = null;
        // The panel is searched among all the activity's fragments; if none is a ShareDf, share
        // stays null and the next line throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDf) share = (ShareDf) fragment;
        }
        RecyclerView platforms = share.getView().findViewById(R.id.rv_share_df);
        // Four platform rows are expected, with 微信 first and 朋友圈 at index 3.
        assertEquals(4, platforms.getChildCount());
        assertEquals("微信", text(platforms.getChildAt(0), R.id.tv_share_name));
        assertEquals("朋友圈", text(platforms.getChildAt(3), R.id.tv_share_name));

        // Robolectric's package manager has no WeChat app, so tapping the first row ends in the
        // not-installed toast and the panel must be gone afterwards.
        click(platforms.getChildAt(0).findViewById(R.id.ll_share_item));
        assertEquals("没有安装微信客户端", lastToast());
        assertTrue(!share.isAdded());
    }

    /** Job 89: 客服电话 shows the service number from the server; a tap (calls allowed) opens the dialer with it. */
    @Test
    public void callCustomerService() {
        String me = registerUser("13800138086", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        // CALL_PHONE is granted before opening, so the tap goes straight to the dialer intent
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openMine();
        assertEquals("4000000000", text(main, R.id.tv_mine_call_service));

        click(main, R.id.ll_mine_call_service);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is "tel:" plus the number shown on the tab, here tel:4000000000.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Jobs 86, 88, 89 refused: no profile (a stale login) → no QR card; calls or storage denied → the app's settings. */
    @Test
    public void refusedWithoutProfileOrPermission() {
        String me = registerUser("13800138086", "abc123", "张三", "旅讯国旅");
        loginAs(me);
        // Replacing the saved access token after login makes the profile load fail, which the
        // login-expired toast below confirms; with no profile the QR icon can only give the
        // data-error toast.
        SPUtil.getSPUtils(RuntimeEnvironment.getApplication()).save(SPUtil.ACCESSTOKEN, "stale");
        // openMine is not usable here because it waits for the real name, which never appears once
        // the profile load fails.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        idleUntil(() -> "登录已失效，请重新登录".equals(lastToast()));
        click(main, R.id.iv_mine_erweima);
        assertEquals("数据错误，请重新进入当前页面重试", lastToast());

        // No permissions are granted in this test, so each click opens the permission screen; deny
        // answers it, and the app must then toast and open its settings page.
        click(main, R.id.ll_mine_call_service);
        deny(main);
        assertEquals("请开启旅讯拨打电话权限", lastToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen().getAction());
        // deny consumes every started intent so far, so the second refusal only sees the request
        // made by this click.
        click(main, R.id.ll_mine_invite_friend);
        deny(main);
        assertEquals("请开启旅讯存储权限", lastToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen().getAction());
    }

    /** The main screen on the Me tab, its profile loaded. */
    private MainActivity openMine() {
        // setup runs the activity through create, start and resume; the wait on the real name 张三
        // is what marks the profile as loaded, so every caller must have registered a user with
        // that name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        idleUntil(() -> "张三".equals(text(main, R.id.tv_mine_real_name)));
        return main;
    }

    /** The user answers 拒绝 on the system's permission screen the app just opened. */
    private static void deny(Activity activity) {
        Intent request = null;
        // Drains all started intents and keeps the last permission request; any others are
        // dropped. If none was started, request stays null and the next line throws.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (REQUEST_PERMISSIONS.equals(next.getAction())) request = next;
        }
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // One result per requested name, all denied; two requested permissions give {DENIED,
        // DENIED}.
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The answer carries the names and results extras the platform uses for a permission
        // reply, matched to the request intent, so the activity receives it as a permission
        // result.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the app's reaction to the refusal, such as its toast and settings intent, before
        // the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The phone's gallery (its media store), as a device of the app's time answers: it lists a file the
     * app wrote where the app says. (Robolectric's own media store refuses a path, as newer Androids do.)
     */
    private static class Gallery extends ContentProvider {
        /**
         * Values of the last insert, null until the app inserts.
         */
        ContentValues mAdded;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            mAdded = values;
            // A non-null row Uri ending in "1" is returned so the app sees the insert as
            // successful.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations answer nothing, since the tests only read what insert received.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Reads a QR code as a phone's scanner would. */
    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the pixels row by row (stride w) as ARGB ints, turns them into luminance,
        // binarizes and reads the QR; when no code is found QRCodeReader throws, which fails the
        // calling test.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
