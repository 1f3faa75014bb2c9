/*
 * Chooses the view holder class for a message, which the adapter then instantiates. The lookup
 * runs in a fixed order: an exact match of the attachment class in the registry, then the five
 * built-in message types, then the attachment's superclasses in the registry, and finally
 * MsgViewHolderUnknown.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 按消息类型选出条目的 ViewHolder：文本、图片、视频、位置、提示由 UIKit 显示，
 * 其他附件（文件、自定义消息）由 NimUIKit.registerMsgItemViewHolder 注册的 ViewHolder 显示
 */
public class MsgViewHolderFactory {

    /**
     * Keyed by attachment class; registering the same class again replaces the earlier holder.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> sViewHolders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        sViewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // An exact registration wins even over the built-in types.
        if (attachment != null && sViewHolders.containsKey(attachment.getClass())) {
            return sViewHolders.get(attachment.getClass());
        }
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        } else if (type == MsgTypeEnum.tip) {
            return MsgViewHolderTip.class;
        } else if (type == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        } else if (type == MsgTypeEnum.video) {
            return MsgViewHolderVideo.class;
        } else if (type == MsgTypeEnum.location) {
            return MsgViewHolderLocation.class;
        }
        // 按附件的父类查找（例如注册 FileAttachment）
        if (attachment != null) {
            // Walks up from the direct superclass to Object. A superclass registration never
            // overrides the five built-in types, because those have already returned above.
            for (Class<?> c = attachment.getClass().getSuperclass(); c != null; c = c.getSuperclass()) {
                if (sViewHolders.containsKey(c)) {
                    return sViewHolders.get(c);
                }
            }
        }
        return MsgViewHolderUnknown.class;
    }
}
