/*
 * Robolectric tests seed a product and another user's like or comment through the api helper, open
 * the messages screen the way the Discover tab does, and check what it lists. The like test
 * follows its row into the product detail. The comment test moves the ViewPager to the comments
 * page, replies through the CommentDf fragment, and checks that a second reply to the same comment
 * is refused. myProduct relies on the backend holding one product, so the first key of its product
 * map is the new one.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MessageActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.widget.CommentDf;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * Jobs 76/77: the likes and the comments others left on my products; a reply to a comment.
 */
public class Job76MessageTest extends AppTestBase {

    @Test
    public void likesOnMyProducts() throws IOException {
        String uid = registerUser("13800138076", "abc123", "张三", "旅讯国旅");
        String pid = myProduct(uid);
        String other = registerUser("13800138176", "abc123", "李四", "环球旅行社");
        // The like is sent with the other user's token, so it counts as someone else's like on
        // uid's product.
        api("productZan", "accessToken", server.backend.tokenFor(other), "id", pid);

        MessageActivity messages = openMessages(uid);
        RecyclerView list = messages.findViewById(R.id.rv_received_zan);
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The liker is shown as real name, company and the default post, joined by hyphens.
        assertEquals("李四-环球旅行社-经理", text(row, R.id.tv_received_zan_item_user_info));
        assertEquals("海南五日游", text(row, R.id.tv_received_zan_item_ad_title));
        click(row.findViewById(R.id.ll_received_zan_ad_info));
        Intent intent = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The product detail screen receives the product id in the "id" extra.
        assertEquals(pid, intent.getStringExtra("id"));
    }

    @Test
    public void commentsOnMyProductsAndReply() throws IOException {
        String uid = registerUser("13800138077", "abc123", "张三", "旅讯国旅");
        String pid = myProduct(uid);
        String other = registerUser("13800138177", "abc123", "李四", "环球旅行社");
        api("addproductComment", "accessToken", server.backend.tokenFor(other), "id", pid, "content", "还有名额吗");

        MessageActivity messages = openMessages(uid);
        ((ViewPager) messages.findViewById(R.id.vp_message)).setCurrentItem(1);
        RecyclerView list = messages.findViewById(R.id.rv_received_comment);
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("还有名额吗", text(row, R.id.tv_received_comment_item_comment_content));
        // A comment that has no reply yet hides its reply line.
        assertEquals(View.GONE, row.findViewById(R.id.tv_received_comment_item_reply_content).getVisibility());

        // Tapping the comment shows a CommentDf; the loop keeps the last one found, and if there
        // is none, reply stays null and the next line throws.
        click(row.findViewById(R.id.ll_received_comment_item));
        CommentDf reply = null;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDf) reply = (CommentDf) f;
        }
        EditText input = reply.getView().findViewById(R.id.et_comment_df);
        // The hint names the commenter being answered.
        assertEquals("回复：李四", input.getHint().toString());
        input.setText("有的，欢迎报名");
        click(reply.getView().findViewById(R.id.tv_comment_df_publish));
        // The test keeps this TextView and waits on it, so the reply has to show in this same row
        // view.
        TextView replied = list.getChildAt(0).findViewById(R.id.tv_received_comment_item_reply_content);
        idleUntil(() -> replied.getVisibility() == View.VISIBLE);
        assertEquals("作者回复李四：有的，欢迎报名", replied.getText().toString());

        // The row now carries a reply, so a second tap is refused with a toast and opens no reply
        // box.
        click(list.getChildAt(0).findViewById(R.id.ll_received_comment_item));
        assertEquals("您已回复，请勿重复回复", lastToast());
    }

    /** Discover tab → the bell, as the app opens the messages. */
    private MessageActivity openMessages(String uid) {
        // The login has to come before MainActivity is built, so the tabs open as that user.
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Discover tab is selected first; the bell it shows opens the messages screen.
        click(main, R.id.ll_main_find);
        click(main, R.id.rl_fin_message);
        Intent intent = nextStarted();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private String myProduct(String uid) throws IOException {
        // The product is added with uid's token, so it belongs to uid; other users' likes and
        // comments then land on it.
        api("addProduct", "accessToken", server.backend.tokenFor(uid), "name", "海南五日游", "imgPath",
                "/uploadImage/p.png", "disType", "1");
        // This takes the first key of the backend's product map, which is the new product only
        // while the map holds a single entry, as it does in both tests.
        return server.backend.products.keySet().iterator().next();
    }
}
