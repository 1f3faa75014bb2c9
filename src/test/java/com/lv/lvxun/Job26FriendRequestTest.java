/*
 * Checks the friend-request flow from the requester's side. On a stranger's home page, 添加好友 opens
 * InputActivity, whose note is filled in asynchronously. 提交 records the request in the backend's
 * friendRequests with from, to and remark, and the recipient then sees one unread AddFriend system
 * message. The second test opens InputActivity directly with an add-friend note aimed at the
 * user's own id and expects a refusal with nothing stored.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/**
 * Job 26: on a stranger's home page 添加好友 opens the note (prefilled "我是<company>-<name>");
 * 提交 sends the request, which reaches the other account as a friend-request system message.
 */
public class Job26FriendRequestTest extends AppTestBase {

    @Test
    public void sendRequestWithNote() {
        String me = registerUser("13800138260", "abc123", "张三", "甲公司");
        String li = registerUser("13800138261", "abc123", "李四", "乙公司");
        loginAs(me);
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("uid", li));
        click(home, R.id.tv_user_home_add_friend);
        Intent next = nextStarted();
        assertEquals(InputActivity.class.getName(), next.getComponent().getClassName());

        InputActivity input = open(InputActivity.class, next);
        final EditText note = input.findViewById(R.id.et_input);
        // The default note is "我是" + company + "-" + name, so 甲公司 and 张三 give 我是甲公司-张三. It appears
        // after loading, hence the wait.
        idleUntil(() -> "我是甲公司-张三".equals(note.getText().toString()));
        note.setText("");
        // An empty note is rejected locally with a toast, and no request is sent.
        click(input, R.id.tv_input_commit);
        assertEquals("请输入验证信息", lastToast());

        note.setText("我是甲公司的张三");
        click(input, R.id.tv_input_commit);
        idleUntil(input::isFinishing);
        assertEquals("发送成功", lastToast());
        // friendRequests holds nothing else in this test, so index 0 is the request just sent.
        Map<String, String> request = server.backend.friendRequests.get(0);
        assertEquals(me, request.get("from"));
        assertEquals(li, request.get("to"));
        assertEquals("我是甲公司的张三", request.get("remark"));

        // the other account gets it as an unread friend-request system message
        NIMClient.getService(AuthService.class).logout();
        // The SDK session is logged out before logging in as 李四, so the unread count below is read
        // for 李四's account.
        loginAs(li);
        assertEquals(1, NIMClient.getService(SystemMessageService.class)
                .querySystemMessageUnreadCountByType(Collections.singletonList(SystemMessageType.AddFriend)));
    }

    @Test
    public void cannotAddMyself() {
        String me = registerUser("13800138262", "abc123", "张三", "甲公司");
        loginAs(me);
        // Builds the add-friend note's Intent by hand, with inputFlag addFriendCheckInfo and the
        // user's own id as uid. "text" is empty, yet the test waits for a non-empty note before
        // committing, so the field must be filled after launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class)
                .putExtra("title", "验证信息").putExtra("maxLength", 20).putExtra("height", "low").putExtra("text", "")
                .putExtra("hint", "请输入验证信息").putExtra("inputFlag", "addFriendCheckInfo").putExtra("uid", me);
        InputActivity input = open(InputActivity.class, intent);
        final EditText note = input.findViewById(R.id.et_input);
        idleUntil(() -> note.getText().length() > 0);
        click(input, R.id.tv_input_commit);
        // The self-add is refused with a toast, and friendRequests stays empty.
        assertEquals("不能添加自己为好友", lastToast());
        assertTrue(server.backend.friendRequests.isEmpty());
    }
}
