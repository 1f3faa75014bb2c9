/*
 * Exercises the product detail's share menu. In each test, product() adds one product owned by li,
 * makes the owner and the viewer friends in the IM store and logs in as the viewer; clickShareItem
 * then taps a menu entry by its label. Results are checked in toasts, started intents, the
 * backend's report list, the chat screen that receives a forwarded product, or the saved image
 * file. Flows that span screens are followed by hand: each started intent is passed to
 * Robolectric.buildActivity, and the friend picker's result is handed back with receiveResult.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.widget.ShareDf;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.ImStore;

/**
 * Jobs 53-57: the detail's share menu: collect, report, forward to a friend, share (no app here),
 * save the poster.
 */
public class Job53ShareMenuTest extends AppTestBase {

    @Test
    public void job53CollectAndUncollect() throws Exception {
        ProductDetailActivity detail = openDetail(product());
        clickShareItem(detail, "收藏");
        idleUntil(() -> "收藏成功".equals(lastToast()));

        // Once the product is collected, the same menu on a new detail shows "取消收藏"; the only
        // product's id is the map's first key.
        ProductDetailActivity again = openDetail(server.backend.products.keySet().iterator().next());
        clickShareItem(again, "取消收藏");
        idleUntil(() -> "取消收藏成功".equals(lastToast()));
    }

    @Test
    public void job54Report() throws Exception {
        String id = product();
        ProductDetailActivity detail = openDetail(id);
        clickShareItem(detail, "举报");
        Intent next = nextStarted();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real InputActivity so that its commit button can
        // be tapped.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, next).setup().get();
        click(input, R.id.tv_input_commit);
        // An empty reason is refused with a toast and stores no report, as the size check of 1
        // below confirms.
        assertEquals("请输入举报原因", lastToast());

        ((EditText) input.findViewById(R.id.et_input)).setText("虚假价格");
        click(input, R.id.tv_input_commit);
        idleUntil(() -> "举报成功，请等待平台审核".equals(lastToast()));
        // The stored report carries both the typed reason and the product id under proId.
        assertEquals(1, server.backend.reports.size());
        assertEquals("虚假价格", server.backend.reports.get(0).get("content"));
        assertEquals(id, server.backend.reports.get(0).get("proId"));
    }

    @Test
    public void job55ForwardToFriend() throws Exception {
        String id = product();
        String li = server.backend.products.get(id).uid;
        ProductDetailActivity detail = openDetail(id);
        clickShareItem(detail, "旅讯好友");
        // The picker is started for a result, so it is read with getNextStartedActivityForResult
        // instead of nextStarted.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ChoiceOneFriendActivity.class.getName(), pick.intent.getComponent().getClassName());

        ChoiceOneFriendActivity choice = Robolectric.buildActivity(ChoiceOneFriendActivity.class, pick.intent).setup().get();
        final RecyclerView friends = choice.findViewById(R.id.rv_choice_one_friend);
        // The owner is the viewer's only friend, so the picker lists exactly one row.
        idleUntil(() -> friends.getChildCount() == 1);
        click(friends.getChildAt(0).findViewById(R.id.ll_contacts_item));
        assertTrue(choice.isFinishing());
        // The picker and the detail were built separately, so the picker's result intent is
        // delivered to the detail by hand.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        idleUntil(detail::isFinishing);

        Intent chat = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        P2PMessageActivity p2p = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        final BaseMultiItemFetchLoadAdapter adapter =
                (BaseMultiItemFetchLoadAdapter) ((RecyclerView) p2p.findViewById(R.id.rv_message_list)).getAdapter();
        // The chat shows the forwarded product as one message, whose content reads "[产品]".
        idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals("[产品]", ((IMMessage) adapter.getData().get(0)).getContent());
    }

    @Test
    public void job55ForwardToGroup() throws Exception {
        String id = product();
        String li = server.backend.products.get(id).uid;
        String tid = createTeam("欧洲线同行群", li);
        ProductDetailActivity detail = openDetail(id);
        clickShareItem(detail, "旅讯好友");
        ChoiceOneFriendActivity choice = Robolectric.buildActivity(ChoiceOneFriendActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        final RecyclerView friends = choice.findViewById(R.id.rv_choice_one_friend);
        idleUntil(() -> friends.getChildCount() == 1);
        // The group button, rather than the friend row, leads on to GroupChatActivity's team list.
        click(friends.getChildAt(0).findViewById(R.id.tv_contacts_item_choice_group));
        Intent next = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());

        GroupChatActivity groups = Robolectric.buildActivity(GroupChatActivity.class, next).setup().get();
        final RecyclerView teams = groups.findViewById(R.id.rv_group_chat);
        idleUntil(() -> teams.getChildCount() == 1);
        click(teams.getChildAt(0).findViewById(R.id.ll_group_chat_item));
        idleUntil(detail::isFinishing);
        Intent chat = nextStarted();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        TeamMessageActivity team = Robolectric.buildActivity(TeamMessageActivity.class, chat).setup().get();
        final BaseMultiItemFetchLoadAdapter adapter =
                (BaseMultiItemFetchLoadAdapter) ((RecyclerView) team.findViewById(R.id.rv_message_list)).getAdapter();
        idleUntil(() -> adapter.getItemCount() == 1);
        IMMessage sent = (IMMessage) adapter.getData().get(0);
        assertEquals("[产品]", sent.getContent());
        // The session id equal to the team id shows the message went to the chosen team.
        assertEquals(tid, sent.getSessionId());
    }

    @Test
    public void job56ShareHasNoApp() throws Exception {
        final ProductDetailActivity detail = openDetail(product());
        // the poster is shared: it has to be loaded first
        idleUntil(() -> ((ImageView) detail.findViewById(R.id.piv_product_detail)).getDrawable() != null);
        clickShareItem(detail, "微信");
        // With no client installed, the screen shows a toast and still copies the ad text to the
        // clipboard.
        assertEquals("没有安装微信客户端", lastToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("阳光沙滩，说走就走", clip.getText().toString());
    }

    @Test
    public void job57SavePoster() throws Exception {
        ProductDetailActivity detail = openDetail(product());
        clickShareItem(detail, "保存图片");
        // The screen then adds the file to the gallery by its _data path: a target-28 app may, but
        // Robolectric's media provider refuses that column, so a "图片保存失败" toast follows here.
        idleUntil(() -> ShadowToast.showedToast("图片保存成功"));
        // Exactly one file must land in the system image directory, with the same length as the
        // PNG the backend serves for a.png.
        File[] saved = new File(StorageUtil.getSystemImagePath()).listFiles();
        assertEquals(1, saved.length);
        assertEquals(server.backend.files.get("/uploadImage/a.png").length, saved[0].length());
    }

    /** 李四's product, shared with 张三 (a friend), who is logged in; returns its id. */
    private String product() throws Exception {
        String me = registerUser("13800138053", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138054", "abc123", "李四", "环球旅行社");
        // A friend request followed by its acceptance makes the two users friends, so the forward
        // tests list the owner as a friend.
        ImStore.friendRequest(li, me, "");
        ImStore.agreeFriend(me, li);
        // The poster bytes are served at the product's imgPath, which the share and save tests
        // load.
        server.backend.files.put("/uploadImage/a.png", png());
        FormBody form = new FormBody.Builder().add("accessToken", server.backend.tokenFor(li))
                .add("name", "海岛五日游").add("ad", "阳光沙滩，说走就走").add("imgPath", "uploadImage/a.png")
                .add("disType", "3").add("startPlace", "广州").add("endPlace", "巴厘岛").add("price", "3999")
                .add("commission", "300").add("uids", me).add("id", "").build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/addProduct").post(form).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"code\":200"));
        loginAs(me);
        // Storage write permission is granted up front so that the save test can write the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only one product exists, so the map's first key is its id.
        return server.backend.products.keySet().iterator().next();
    }

    /** Opens the share menu from the detail and taps the item of that name. */
    private void clickShareItem(ProductDetailActivity detail, String name) {
        // Menu items are matched by their visible text, not by position; a missing label fails
        // with an AssertionError naming it.
        click(detail, R.id.ll_product_detail_share);
        ShareDf share = dialog(detail, ShareDf.class);
        RecyclerView items = share.getView().findViewById(R.id.rv_share_df);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (hasText(items.getChildAt(i), name)) {
                click(items.getChildAt(i).findViewById(R.id.ll_share_item));
                return;
            }
        }
        throw new AssertionError("no share item " + name);
    }

    private static byte[] png() throws Exception {
        // This is a 60 by 80 PNG filled with one colour; job57SavePoster compares the saved file
        // against its byte length.
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 80; y++) img.setRGB(x, y, 0x3399CC);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
