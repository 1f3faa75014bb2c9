/*
 * Tests sending and viewing media in chats. Pickers are not run: the test takes the Intent the
 * chat started for a result and feeds back a file it wrote itself, a fixed last-known location, or
 * the result of a FileBrowserActivity it drives directly. After sending, it logs in as the
 * receiver and checks the picture viewer, the pictures-and-videos grid, video playback and file
 * download. The failure test checks that a cancelled pick, a missing file, and a location
 * permission or fix that is not available send nothing. The file and write helpers create the
 * zero-filled files used as media.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lv.lvxun.activity.FileDownloadActivity;
import com.lv.lvxun.nim.FileBrowserActivity;
import com.lv.lvxun.utils.DataUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.team.activity.NormalTeamInfoActivity;
import com.netease.nim.uikit.business.session.activity.WatchPicAndVideoMenuActivity;
import com.netease.nim.uikit.business.session.activity.WatchVideoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Jobs 38 and 46: send a picture, a short video, the location and a file in a chat (the album, the
 * location fix and the files are the device's: given here); the other side views the picture and the
 * video and downloads the file; the group's pictures and videos from its info screen.
 */
public class Job38ChatMediaTest extends AppTestBase {

    @Test
    public void job38SendPictureAndVideo_job46ViewThem() throws Exception {
        String zhang = registerUser("13800138301", "abc123", "张三", "甲公司");
        String li = registerUser("13800138302", "abc123", "李四", "乙公司");
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);

        // clickAction returns the Intent the chat started for a result, so its action and MIME
        // type can be checked before a result is delivered to the chat.
        ShadowActivity.IntentForResult album = clickAction(chat, "图片");
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        // Delivers the album result directly: RESULT_OK and a file URI for a 200-byte file in the
        // app's files dir.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("beach.png", 200))));
        lastSentBubble(chat);
        ShadowActivity.IntentForResult videos = clickAction(chat, "视频");
        assertEquals("video/*", videos.intent.getType());
        shadowOf(chat).receiveResult(videos.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("trip.mp4", 500))));
        lastSentBubble(chat);
        chat.finish();
        NIMClient.getService(AuthService.class).logout();

        // 李四 sees both, opens the picture from its bubble, and the video from the pictures-and-videos screen
        loginAs(li);
        P2PMessageActivity other = openChat(zhang);
        final RecyclerView list = other.findViewById(R.id.rv_message_list);
        // Both messages must reach li before the first bubble, the picture, is clicked.
        idleUntil(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.message_item_content));
        Intent watch = shadowOf(other).getNextStartedActivity();
        assertEquals(WatchPicAndVideoMenuActivity.class.getName(), watch.getComponent().getClassName());
        WatchPicAndVideoMenuActivity media = Robolectric.buildActivity(WatchPicAndVideoMenuActivity.class, watch).setup().get();
        assertEquals("图片及视频", text(media, R.id.tv_title_bar_name));
        assertEquals(View.VISIBLE, media.findViewById(R.id.piv_watch_pic).getVisibility());
        // The back button closes the enlarged picture and leaves the screen open, as the
        // visibility change to GONE below shows.
        click(media, R.id.iv_title_bar_back); // closes the enlarged picture first
        assertEquals(View.GONE, media.findViewById(R.id.piv_watch_pic).getVisibility());
        final RecyclerView grid = media.findViewById(R.id.rv_watch_pic_video);
        idleUntil(() -> grid.getChildCount() == 2);
        // newest first: the video, then the picture
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_watch_pic_video_play).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_watch_pic_video_play).getVisibility());
        // Child 0 is the video, the only cell with the play icon, and its tap starts
        // WatchVideoActivity.
        click(grid.getChildAt(0));
        Intent play = shadowOf(media).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), play.getComponent().getClassName());
        WatchVideoActivity video = Robolectric.buildActivity(WatchVideoActivity.class, play).setup().get();
        assertEquals("视频", text(video, R.id.tv_title_bar_name));
    }

    @Test
    public void job38SendLocation() {
        String zhang = registerUser("13800138311", "abc123", "张三", "甲公司");
        String li = registerUser("13800138312", "abc123", "李四", "乙公司");
        loginAs(zhang);
        // The grant, the enabled GPS provider and the last-known fix are all set before the chat
        // opens, so the location action finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.129163);
        fix.setLongitude(113.264435);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        P2PMessageActivity chat = openChat(li);

        clickAction(chat, "位置");
        View bubble = lastSentBubble(chat);
        // The bubble text is built from the fix: latitude 23.129163 and longitude 113.264435
        // become [位置] 23.129163, 113.264435.
        assertEquals(true, hasText(bubble, "[位置] 23.129163, 113.264435"));
    }

    @Test
    public void job38NothingUsablePickedSendsNothing() {
        String zhang = registerUser("13800138331", "abc123", "张三", "甲公司");
        String li = registerUser("13800138332", "abc123", "李四", "乙公司");
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);

        ShadowActivity.IntentForResult album = clickAction(chat, "图片");
        // A cancelled pick with no data must send nothing and show no toast.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        album = clickAction(chat, "图片");
        // The file is never written, so opening it fails and the chat shows the read-failure
        // toast.
        File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png");
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        assertEquals("读取图片失败", lastToast());

        // location: first the permission is asked for; with it but no fix, nothing is sent
        clickAction(chat, "位置");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Now granted, but no provider or last-known fix has been set up, so the no-location toast
        // is shown.
        clickAction(chat, "位置");
        assertEquals("无法获取当前位置", lastToast());
        // The message adapter is empty after all four attempts, so none of them sent anything.
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_message_list)).getAdapter().getItemCount());
    }

    @Test
    public void job38SendFileAndDownloadIt() throws Exception {
        String zhang = registerUser("13800138321", "abc123", "张三", "甲公司");
        String li = registerUser("13800138322", "abc123", "李四", "乙公司");
        // Written to external storage, where FileBrowserActivity must be able to list it.
        File doc = new File(Environment.getExternalStorageDirectory(), "行程单.pdf");
        write(doc, 2048);
        loginAs(zhang);
        P2PMessageActivity chat = openChat(li);

        ShadowActivity.IntentForResult pick = clickAction(chat, "文件");
        assertEquals(FileBrowserActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The browser is built from the chat's Intent, so the test drives it in place of a real
        // start.
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, pick.intent).setup().get();
        assertEquals("选择文件", text(browser, R.id.tv_title_bar_name));
        ListView files = browser.findViewById(R.id.lv_file_browser);
        int position = -1;
        // Finds the row whose adapter item equals the file name; the adapter items are compared as
        // plain names.
        for (int i = 0; i < files.getAdapter().getCount(); i++) if ("行程单.pdf".equals(files.getAdapter().getItem(i))) position = i;
        files.performItemClick(null, position, position);
        assertEquals(true, browser.isFinishing());
        // The browser's result code and Intent are handed to the chat as the answer to its file
        // request.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        View bubble = lastSentBubble(chat);
        assertEquals("行程单.pdf", text(bubble, R.id.message_item_file_name_label));
        // The size label is bytes divided by 1024 with two decimals: 2048 bytes gives 2.00KB.
        assertEquals("2.00KB", text(bubble, R.id.message_item_file_status_label));
        chat.finish();
        NIMClient.getService(AuthService.class).logout();

        // 李四 opens the file bubble and downloads it
        loginAs(li);
        P2PMessageActivity other = openChat(zhang);
        final RecyclerView list = other.findViewById(R.id.rv_message_list);
        idleUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.message_item_content));
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(FileDownloadActivity.class.getName(), next.getComponent().getClassName());
        final FileDownloadActivity download = Robolectric.buildActivity(FileDownloadActivity.class, next).setup().get();
        assertEquals("行程单.pdf", text(download, R.id.tv_file_download_name));
        assertEquals("2.00KB", text(download, R.id.tv_file_download_size));
        assertEquals("下载", text(download, R.id.tv_file_download_commit));
        click(download, R.id.tv_file_download_commit);
        // The button label changes to the open-with label only after the download finishes, so it
        // is waited on.
        idleUntil(() -> "用其他应用打开".equals(text(download, R.id.tv_file_download_commit)));
    }

    @Test
    public void job46GroupPicturesFromTeamInfoAndSaveVideo() throws Exception {
        String zhang = registerUser("13800146001", "abc123", "张三", "甲公司");
        String li = registerUser("13800146002", "abc123", "李四", "乙公司");
        String wang = registerUser("13800146003", "abc123", "王五", "丙公司");
        loginAs(zhang);
        String tid = createTeam("摄影群", li, wang);
        SessionCustomization customization = new SessionCustomization();
        // The team chat is started with the actions from DataUtil.getSessionCustomization(2), so
        // the picture and video actions are found in it.
        customization.actions = DataUtil.getSessionCustomization(2);
        // startChatting only starts the activity; nextStarted takes that Intent, and the test
        // builds TeamMessageActivity from it.
        NimUIKit.startChatting(RuntimeEnvironment.getApplication(), tid, SessionTypeEnum.Team, customization, null);
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, nextStarted()).setup().get();
        ShadowActivity.IntentForResult album = clickAction(chat, "图片");
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("sea.png", 300))));
        lastSentBubble(chat);
        ShadowActivity.IntentForResult videos = clickAction(chat, "视频");
        shadowOf(chat).receiveResult(videos.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("boat.mp4", 600))));

        // my own video plays from its bubble and can be saved
        click(lastSentBubble(chat).findViewById(R.id.message_item_content));
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), play.getComponent().getClassName());
        WatchVideoActivity video = Robolectric.buildActivity(WatchVideoActivity.class, play).setup().get();
        click(video, R.id.iv_title_bar_right_menu);
        // Only the start of the saved-video toast is checked, since the path that follows it is
        // not fixed here.
        assertEquals(true, lastToast().startsWith("视频已保存到"));
        video.finish();

        // group info -> pictures and videos of the chat; a picture enlarges, a tap closes it
        click(chat, R.id.iv_team_chat_title_bar_more);
        NormalTeamInfoActivity info = Robolectric.buildActivity(NormalTeamInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        click(info, R.id.ll_team_info_pic_video);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(WatchPicAndVideoMenuActivity.class.getName(), next.getComponent().getClassName());
        WatchPicAndVideoMenuActivity media = Robolectric.buildActivity(WatchPicAndVideoMenuActivity.class, next).setup().get();
        View enlarged = media.findViewById(R.id.piv_watch_pic);
        assertEquals(View.GONE, enlarged.getVisibility());
        final RecyclerView grid = media.findViewById(R.id.rv_watch_pic_video);
        // The group has two items; child 1 is the picture, as newest comes first, and its tap
        // enlarges it.
        idleUntil(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(1));
        assertEquals(View.VISIBLE, enlarged.getVisibility());
        // A tap on the enlarged picture hides it again.
        click(enlarged);
        assertEquals(View.GONE, enlarged.getVisibility());
    }

    /**
     * Creates a file of size zero bytes in the app's files dir and returns it; only its name and
     * size matter to the tests.
     */
    private static File file(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        write(f, size);
        return f;
    }

    private static void write(File f, int size) throws IOException {
        // Creates missing parent directories, so paths in external storage or the files dir can be
        // written to.
        f.getParentFile().mkdirs();
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
    }
}
