/*
 * Drives the ad upload screen end to end under Robolectric. Each test builds the activities the
 * app would start, taps views, waits on the looper, and then checks both the text on screen and
 * what the backend stored. uploadNew starts from the main screen's add button and walks the commit
 * checks in order (title, publish type, picture) before a real upload. editRefreshesMyProducts
 * creates a product over HTTP, opens it from My Products and commits an edited title. input is the
 * shared step for rows that edit their value in a separate InputActivity.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MyProductActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.fragment.MyProductTypeFragment;
import com.lv.lvxun.widget.ChoicePhotoDf;
import com.lv.lvxun.widget.PublishTypeDf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.server.Backend;

/**
 * Job 61: upload a product ad (the poster from the album) and edit one.
 */
public class Job61UploadAdTest extends AppTestBase {

    @Test
    public void uploadNew() throws Exception {
        loginAs(registerUser("13800138061", "abc123", "张三", "旅讯国旅"));
        // Granted before any screen is built, so the app's storage permission check passes without
        // a prompt when the album is used later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_main_add_ad);
        // Robolectric does not launch started activities, so the upload screen is built by hand
        // from the intent the click produced; every screen opened below follows the same pattern.
        final UploadAdActivity upload = Robolectric.buildActivity(UploadAdActivity.class, nextStarted()).setup().get();

        // An empty form is rejected on the title first, showing that commit checks fields in a
        // fixed order and stops at the first one missing.
        click(upload, R.id.tv_upload_ad_commit);
        assertEquals("请输入标题", lastToast());
        input(upload, R.id.ll_upload_ad_title, "海岛五日游");
        input(upload, R.id.ll_upload_ad_desc, "阳光沙滩，说走就走");
        // The value typed in InputActivity comes back to the upload screen's label, so the result
        // path from the input screen is covered.
        assertEquals("海岛五日游", text(upload, R.id.tv_upload_ad_title));
        click(upload, R.id.tv_upload_ad_commit);
        assertEquals("请选择发布类型", lastToast());

        click(upload, R.id.ll_upload_ad_publish_type);
        click(dialog(upload, PublishTypeDf.class).getView().findViewById(R.id.tv_publish_type_abroad));
        assertEquals("出境", text(upload, R.id.tv_upload_ad_publish_type));
        ((EditText) upload.findViewById(R.id.et_upload_ad_start_address)).setText("广州");
        ((EditText) upload.findViewById(R.id.et_upload_ad_end_address)).setText("巴厘岛");
        ((EditText) upload.findViewById(R.id.et_upload_ad_tourist_price)).setText("3999.999");
        // The price field keeps two decimals and cuts off the rest: 3999.999 becomes 3999.99, not
        // the rounded 4000.00.
        assertEquals("3999.99", text(upload, R.id.et_upload_ad_tourist_price));
        ((EditText) upload.findViewById(R.id.et_upload_ad_back_price)).setText("300");
        click(upload, R.id.tv_upload_ad_commit);
        assertEquals("请上传产品图片", lastToast());

        // the album (outside) gives back a picture file
        click(upload, R.id.iv_ipload_ad_img);
        click(dialog(upload, ChoicePhotoDf.class).getView().findViewById(R.id.tv_choice_photo_from_album));
        // Choosing the album starts an activity for result; the test checks that it is a pick
        // action and answers it itself with a file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        // A 40 by 60 RGB image is written as PNG into the app cache, so a real file exists behind
        // the Uri handed back.
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The delete icon becoming visible shows that the screen accepted the picked image.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_upload_ad_delete_img).getVisibility());

        click(upload, R.id.tv_upload_ad_commit);
        // Commit uploads asynchronously, so the test waits until the screen finishes before
        // reading the toast and the next started activity.
        idleUntil(upload::isFinishing);
        assertEquals("上传成功", lastToast());
        assertEquals(MyProductActivity.class.getName(), nextStarted().getComponent().getClassName());
        Backend.Product product = server.backend.products.values().iterator().next();
        assertEquals("海岛五日游", product.name);
        assertEquals("阳光沙滩，说走就走", product.ad);
        // The abroad type chosen earlier is stored as disType 3.
        assertEquals("3", product.disType);
        assertEquals("3999.99", product.price);
        // The file the backend saved under a leading slash plus the product's img path holds
        // exactly the bytes of the picked PNG.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.backend.files.get("/" + product.img));
    }

    @Test
    public void editRefreshesMyProducts() throws Exception {
        String me = registerUser("13800138061", "abc123", "张三", "旅讯国旅");
        // The product is created directly through the app's HTTP API with OkHttp before any screen
        // opens, so the test starts from existing server data.
        FormBody form = new FormBody.Builder().add("accessToken", server.backend.tokenFor(me))
                .add("name", "从化温泉").add("ad", "周末泡汤").add("imgPath", "uploadImage/b.png").add("disType", "1")
                .add("startPlace", "广州").add("endPlace", "从化").add("price", "299").add("commission", "20").build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/addProduct").post(form).build();
        // Only a JSON body containing code 200 counts as success here.
        assertTrue(new OkHttpClient().newCall(request).execute().body().string().contains("\"code\":200"));
        loginAs(me);

        MyProductActivity products = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        ViewPager pager = products.findViewById(R.id.vp_my_product);
        // The list on page 0 of the pager is kept so the test can later check that it refreshes
        // after the edit.
        final RecyclerView all = ((MyProductTypeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0))
                .getView().findViewById(R.id.rv_my_product_type);
        idleUntil(() -> all.getChildCount() == 1);
        click(all.getChildAt(0).findViewById(R.id.tv_my_product_edit));
        UploadAdActivity upload = Robolectric.buildActivity(UploadAdActivity.class, nextStarted()).setup().get();
        assertEquals("从化温泉", text(upload, R.id.tv_upload_ad_title));
        // disType 1 is shown as 周边, and the stored image makes the delete icon visible without
        // picking a new one.
        assertEquals("周边", text(upload, R.id.tv_upload_ad_publish_type));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_upload_ad_delete_img).getVisibility());

        input(upload, R.id.ll_upload_ad_title, "从化温泉两日游");
        click(upload, R.id.tv_upload_ad_commit);
        idleUntil(upload::isFinishing);
        assertEquals("上传成功", lastToast());
        // The wait passes only once the first row of the same list shows the new title, so the
        // list must refresh on its own after the edit.
        idleUntil(() -> all.getChildCount() > 0 && text(all.getChildAt(0), R.id.tv_product_list_item_title).equals("从化温泉两日游"));
        Backend.Product product = server.backend.products.values().iterator().next();
        // Editing updates the one product instead of adding another, and the image path stays the
        // one it was created with.
        assertEquals(1, server.backend.products.size());
        assertEquals("从化温泉两日游", product.name);
        assertEquals("uploadImage/b.png", product.img);
    }

    /** Taps the row, types the text in the input screen it opens, and commits it. */
    private void input(UploadAdActivity upload, int row, String value) {
        click(upload, row);
        // The row click must start InputActivity; the assertion fails fast if it opens anything
        // else.
        Intent next = nextStarted();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());
        InputActivity input = Robolectric.buildActivity(InputActivity.class, next).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText(value);
        click(input, R.id.tv_input_commit);
        // Committing finishes the input screen, which is how the typed value gets back to the
        // upload screen.
        assertTrue(input.isFinishing());
    }
}
