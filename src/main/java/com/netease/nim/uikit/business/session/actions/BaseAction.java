/*
 * Abstract button for the chat "more" panel, holding an icon and title and running onClick when
 * tapped. The chat activity attaches itself and the button's panel position through setContainer,
 * which must happen before the session, activity or send helpers are used. makeRequestCode packs
 * that position into the request code so the chat screen can pass an activity result back to the
 * right button's onActivityResult.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 聊天界面更多面板里的一个按钮（图标 + 标题），点击时执行 onClick。
 * 需要选取结果的按钮用 makeRequestCode 包装请求码，结果由聊天界面转回 onActivityResult。
 */
public abstract class BaseAction implements Serializable {

    private int iconResId;

    private int titleId;

    /**
     * Marked transient, so it is not serialized along with the customization and must be set again
     * through setContainer after deserialization.
     */
    private transient BaseMessageActivity container;

    /**
     * 在面板中的位置，用于区分各按钮的请求码
     */
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(BaseMessageActivity container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container;
    }

    public String getAccount() {
        return container.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return container.getSessionType();
    }

    /**
     * 发送消息并显示在聊天列表中
     */
    protected void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }

    /**
     * 请求码的低 8 位是按钮自己的请求码，高位是按钮的位置
     */
    protected int makeRequestCode(int requestCode) {
        // Any bit above the low 8 is rejected, so codes must fall between 0 and 255; both 256 and
        // negative values throw.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // For example, index 0 with request code 5 gives (1 << 8) + 5 = 261; adding 1 to the index
        // keeps the high part non-zero even for the first button.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void onClick();
}
