package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表的回调
 */
public interface RecentContactsCallback {

    /**
     * 列表已加载
     */
    void onRecentContactsLoaded();

    /**
     * 未读消息总数变化
     */
    void onUnreadCountChange(int unreadCount);

    /**
     * 点击一个会话
     */
    void onItemClick(RecentContact recent);

    /**
     * 自定义消息的摘要，返回 null 时用默认摘要
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /**
     * 提示消息的摘要，返回 null 时用提示的内容
     */
    String getDigestOfTipMsg(RecentContact recent);
}
