package com.lv.lvxun.nim.customerMsg;

/**
 * Values sent in the type field. Changing one makes messages sent with the old value parse to
 * null.
 */
public interface CustomAttachmentType {

    int mFriendCard = 100;//传名片
    int mProduct = 101;//传商品
    int mBeFriend = 102;//好友邀请
    int mAutoBeFriend = 103;//特殊好友邀请
}
