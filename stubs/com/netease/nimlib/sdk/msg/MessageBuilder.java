// Stand-in for the IM SDK: makes the logged-in account's new messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {
    private MessageBuilder() {}

    private static IMMessage create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
        return new IMMessage(sessionId, type, msgType, System.currentTimeMillis());
    }

    private static <T extends FileAttachment> IMMessage file(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType,
                                                           T attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName != null ? displayName : file.getName());
        IMMessage message = create(sessionId, type, msgType);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        IMMessage message = create(sessionId, type, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return file(sessionId, type, MsgTypeEnum.image, new ImageAttachment(), file, displayName);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        return file(sessionId, type, MsgTypeEnum.file, new FileAttachment(), file, displayName);
    }

    /**
     * duration, width and height are ignored in this stub, so the video's attachment gets only the
     * path, size and display name; the real SDK stores the duration and frame size in the
     * VideoAttachment.
     */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum type, File file, long duration,
                                               int width, int height, String displayName) {
        return file(sessionId, type, MsgTypeEnum.video, new VideoAttachment(), file, displayName);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum type, double latitude,
                                                  double longitude, String address) {
        LocationAttachment attachment = new LocationAttachment();
        attachment.setLatitude(latitude);
        attachment.setLongitude(longitude);
        attachment.setAddress(address);
        IMMessage message = create(sessionId, type, MsgTypeEnum.location);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        IMMessage message = create(sessionId, type, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return create(sessionId, type, MsgTypeEnum.tip);
    }

    /** An anchor for MsgService.queryMessageListEx: nothing but session and time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        return new IMMessage(sessionId, type, MsgTypeEnum.text, time);
    }
}
