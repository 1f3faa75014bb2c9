/*
 * Drives the product detail screen against a local HTTP server, whose backend maps the tests also
 * read and seed directly. Each test registers an owner and a viewer, posts one product with
 * addProduct over OkHttp, logs in as the viewer and opens the detail. The tests then check the
 * trip card dialog, the like counter, the comment and reply lists, QR decoding of the poster
 * image, and cloning. The QR tests swap the product's image for a PNG built by qrPng, and they
 * must do so before openDetail, because the screen loads the image as it opens.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.activity.WebActivity;
import com.lv.lvxun.fragment.ProductDetailFragment;
import com.lv.lvxun.widget.CommentDf;
import com.lv.lvxun.widget.TripDf;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.Backend;

/**
 * Jobs 50-52, 58, 64: a product's detail with its trip card; like; comment and reply; the QR code in
 * the poster; clone.
 */
public class Job50ProductDetailTest extends AppTestBase {

    @Test
    public void job50DetailAndTripCard() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        // The product belongs to li and lists me in uids, so the logged-in viewer is looking at
        // another user's product.
        String id = addProduct(li, me);
        loginAs(me);

        ProductDetailActivity detail = openDetail(id);
        // The trip card is looked up without any tap, so it is already showing once the detail has
        // opened. Its fields echo the posted form: price "3999" and commission "300" are shown
        // with two decimals, as 3999.00 and 300.00.
        View trip = dialog(detail, TripDf.class).getView();
        assertEquals("海岛五日游", text(trip, R.id.tv_trip_df_title));
        assertEquals("出发地：广州", text(trip, R.id.tv_trip_df_start_adress));
        assertEquals("目的地：巴厘岛", text(trip, R.id.tv_trip_df_end_adress));
        assertEquals("3999.00", text(trip, R.id.tv_trip_df_tourist_price));
        assertEquals("300.00", text(trip, R.id.tv_trip_df_back_price));
        // A long press on the description copies the ad text to the system clipboard and shows a
        // toast; both results are checked.
        trip.findViewById(R.id.tv_trip_df_desc).performLongClick();
        assertEquals("内容已复制", lastToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("阳光沙滩，说走就走", clip.getText().toString());

        // A newly added product starts with zero likes and zero comments.
        assertEquals("0", text(detail, R.id.tv_product_detail_zan_count));
        assertEquals("0", text(detail, R.id.tv_product_detail_comment_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_product_detail_user_headpic_add_friend).getVisibility());
        // A tap on the owner's avatar starts UserHomeActivity, with the owner's uid in the "uid"
        // extra.
        click(detail, R.id.rl_product_detail_user_headpic);
        Intent next = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li, next.getStringExtra("uid"));
    }

    @Test
    public void job51LikeOnce() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        String id = addProduct(li, me);
        loginAs(me);

        final ProductDetailActivity detail = openDetail(id);
        click(detail, R.id.ll_product_detail_zan);
        // The count changes only after the server answers, so the test waits for "1" instead of
        // asserting at once.
        idleUntil(() -> text(detail, R.id.tv_product_detail_zan_count).equals("1"));
        click(detail, R.id.ll_product_detail_zan); // the same screen remembers the like
        assertEquals("请勿重复点赞", lastToast());

        // the server keeps the like: opened again, the screen refuses a second one
        ProductDetailActivity again = openDetail(id);
        // The second activity reads the count of 1 when it opens and refuses another like without
        // the first screen's state.
        assertEquals("1", text(again, R.id.tv_product_detail_zan_count));
        click(again, R.id.ll_product_detail_zan);
        assertEquals("请勿重复点赞", lastToast());
    }

    @Test
    public void job52CommentAndReply() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        String id = addProduct(li, me);
        loginAs(me);

        final ProductDetailActivity detail = openDetail(id);
        // Opening the comment tab loads the list; with no comments yet it holds just the footer.
        click(detail, R.id.ll_product_detail_comment);
        final RecyclerView comments = detail.findViewById(R.id.rv_product_detail_comment);
        idleUntil(() -> comments.getAdapter().getItemCount() == 1); // the footer of an empty list

        click(detail, R.id.ll_prouct_detail_comment_edit);
        CommentDf df = dialog(detail, CommentDf.class);
        assertEquals("请输入您的精彩评论", ((EditText) df.getView().findViewById(R.id.et_comment_df)).getHint().toString());
        // The publish button stays disabled while the input is empty.
        assertTrue(!df.getView().findViewById(R.id.tv_comment_df_publish).isEnabled());
        ((EditText) df.getView().findViewById(R.id.et_comment_df)).setText("行程不错");
        click(df.getView().findViewById(R.id.tv_comment_df_publish));
        // The adapter now holds one comment plus the footer, which makes 2. The test also waits
        // for two child views so that getChildAt(0) exists before it is read.
        idleUntil(() -> comments.getAdapter().getItemCount() == 2 && comments.getChildCount() == 2);
        assertEquals("行程不错", text(comments.getChildAt(0), R.id.tv_product_first_comment_content));

        // a tap on the comment answers it
        click(comments.getChildAt(0).findViewById(R.id.ll_product_first_comment));
        df = dialog(detail, CommentDf.class);
        // In reply mode the hint names the commenter being answered and the 50-character limit.
        assertEquals("回复：张三(50个字以内)", ((EditText) df.getView().findViewById(R.id.et_comment_df)).getHint().toString());
        ((EditText) df.getView().findViewById(R.id.et_comment_df)).setText("补充一句");
        click(df.getView().findViewById(R.id.tv_comment_df_publish));
        // Replies live in a RecyclerView nested in the comment row. Its adapter can be null until
        // the first reply arrives, hence the null check.
        final RecyclerView replies = comments.getChildAt(0).findViewById(R.id.rv_product_second_comment);
        idleUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);

        // 写评论 after a reply is a new comment again, at the top
        click(detail, R.id.ll_prouct_detail_comment_edit);
        df = dialog(detail, CommentDf.class);
        ((EditText) df.getView().findViewById(R.id.et_comment_df)).setText("第三条评论");
        click(df.getView().findViewById(R.id.tv_comment_df_publish));
        // There are now two comments plus the footer; the newest comment sits at index 0.
        idleUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("第三条评论", text(comments.getChildAt(0), R.id.tv_product_first_comment_content));

        // a reply to a reply, then a reply to the comment that has none
        final RecyclerView older = comments.getChildAt(1).findViewById(R.id.rv_product_second_comment);
        // Row 1 is now the first comment. Tapping its first reply answers that reply, which raises
        // that row's reply count from 1 to 2.
        click(older.getChildAt(0).findViewById(R.id.ll_comment_reply_item));
        df = dialog(detail, CommentDf.class);
        ((EditText) df.getView().findViewById(R.id.et_comment_df)).setText("再补充");
        click(df.getView().findViewById(R.id.tv_comment_df_publish));
        idleUntil(() -> older.getAdapter().getItemCount() == 2);
        // Row 0 is the third comment, which has no replies yet, so its nested list appears only
        // after this reply.
        click(comments.getChildAt(0).findViewById(R.id.ll_product_first_comment));
        df = dialog(detail, CommentDf.class);
        ((EditText) df.getView().findViewById(R.id.et_comment_df)).setText("回复第三条");
        click(df.getView().findViewById(R.id.tv_comment_df_publish));
        final RecyclerView newest = comments.getChildAt(0).findViewById(R.id.rv_product_second_comment);
        idleUntil(() -> newest.getAdapter() != null && newest.getAdapter().getItemCount() == 1);

        // all are on the server: a fresh screen counts them, the new comment first
        ProductDetailActivity again = openDetail(id);
        // The count 5 is 2 top-level comments plus 3 replies, while the fresh list below shows 3
        // items: the 2 comments plus the footer.
        assertEquals("5", text(again, R.id.tv_product_detail_comment_count));
        click(again, R.id.ll_product_detail_comment);
        final RecyclerView fresh = again.findViewById(R.id.rv_product_detail_comment);
        idleUntil(() -> fresh.getAdapter().getItemCount() == 3);
        assertEquals("第三条评论", text(fresh.getChildAt(0), R.id.tv_product_first_comment_content));
    }

    @Test
    public void job58QrCodeInPoster() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        String id = addProduct(li, me);
        // The product's img is pointed at a file the backend serves. That file holds a QR code of
        // "addFriend-" followed by the owner's uid.
        server.backend.products.get(id).img = "uploadImage/qr.png";
        server.backend.files.put("/uploadImage/qr.png", qrPng("addFriend-" + li));
        loginAs(me);

        ProductDetailActivity detail = openDetail(id);
        // This item makes the screen decode the poster image, which finishes asynchronously.
        click(dialog(detail, TripDf.class).getView().findViewById(R.id.tv_trip_check_ewm));
        // A one-element array lets the lambda keep the intent it polls, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        // An "addFriend-" payload leads to the home screen of the uid that follows the prefix.
        assertEquals(UserHomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(li, next[0].getStringExtra("uid"));
    }

    @Test
    public void job58OtherTextOpensWebAndNoCode() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        String withLink = addProduct(li, me);
        // Two products are added: withLink gets a QR image of a URL, while plain keeps imgPath
        // uploadImage/a.png.
        String plain = addProduct(li, me);
        server.backend.products.get(withLink).img = "uploadImage/qr.png";
        server.backend.files.put("/uploadImage/qr.png", qrPng("https://www.example.com/trip"));
        ByteArrayOutputStream noCode = new ByteArrayOutputStream();
        // A fresh 100 by 100 image, served as a.png, contains no QR code at all.
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", noCode);
        server.backend.files.put("/uploadImage/a.png", noCode.toByteArray());
        loginAs(me);

        ProductDetailActivity detail = openDetail(withLink);
        click(dialog(detail, TripDf.class).getView().findViewById(R.id.tv_trip_check_ewm));
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        // Decoded text that is not an add-friend code opens WebActivity, with the raw text in
        // "scanResult".
        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://www.example.com/trip", next[0].getStringExtra("scanResult"));

        ProductDetailActivity other = openDetail(plain);
        click(dialog(other, TripDf.class).getView().findViewById(R.id.tv_trip_check_ewm));
        // When no code is found, the screen shows only a toast and starts no activity.
        idleUntil(() -> "未识别到二维码".equals(lastToast()));
    }

    @Test
    public void job64Clone() throws Exception {
        String me = registerUser("13800138050", "abc123", "张三", "旅讯国旅");
        String li = registerUser("13800138051", "abc123", "李四", "环球旅行社");
        String id = addProduct(li, me);
        loginAs(me);

        ProductDetailActivity detail = openDetail(id);
        // No screen calls cloneProduct (job 64 is unreachable in the app): call it on the open detail.
        Method clone = ProductDetailFragment.class.getDeclaredMethod("cloneProduct");
        clone.setAccessible(true);
        // The method is invoked on the fragment hosted in fl_product_detail, which holds the open
        // detail content.
        clone.invoke(detail.getSupportFragmentManager().findFragmentById(R.id.fl_product_detail));
        idleUntil(() -> "克隆成功，可在我的产品库查看".equals(lastToast()));
        // Before cloning, only li owns a product, so any product whose uid is me must be the copy.
        // If none is found, copy stays null and the name check fails.
        Backend.Product copy = null;
        for (Backend.Product p : server.backend.products.values()) {
            if (p.uid.equals(me)) copy = p;
        }
        assertEquals("海岛五日游", copy.name);
    }

    /** 李四's trip abroad, shared with the viewer; returns its id. */
    private String addProduct(String owner, String viewer) throws Exception {
        // The form is posted with the owner's access token, and the viewer's uid is passed in
        // uids. The price and commission are sent as whole numbers.
        FormBody form = new FormBody.Builder().add("accessToken", server.backend.tokenFor(owner))
                .add("name", "海岛五日游").add("ad", "阳光沙滩，说走就走").add("imgPath", "uploadImage/a.png")
                .add("disType", "3").add("startPlace", "广州").add("endPlace", "巴厘岛").add("price", "3999")
                .add("commission", "300").add("uids", viewer).add("id", "").build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/addProduct").post(form).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // The response body doubles as the failure message, so a rejected post shows what the
        // server returned.
        assertTrue(body, body.contains("\"code\":200"));
        String id = null;
        // The loop keeps the id of the last product the map yields; with one product on the
        // server, that is the one just added.
        for (Backend.Product p : server.backend.products.values()) id = p.id;
        return id;
    }

    private static byte[] qrPng(String text) throws Exception {
        // QRCodeWriter encodes the text into a 200 by 200 BitMatrix. Each set module becomes a
        // black pixel and every other pixel is white, so the image can be decoded again.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
