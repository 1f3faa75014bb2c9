// Stand-in for the IM SDK: a message of a conversation, as the logged-in account sees it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * IMMessage is a concrete class with a public constructor in this stub, unlike the SDK, where it
 * is an interface whose objects come from MessageBuilder or from queries.
 */
public class IMMessage implements Serializable {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String fromAccount;
    private MsgDirectionEnum direct;
    private String content;
    private long time;
    private MsgStatusEnum status;
    private AttachStatusEnum attachStatus;
    private String attach;
    private CustomMessageConfig config;
    private transient MsgAttachment attachment;

    /** For MessageBuilder: a new message of the logged-in account. */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.uuid = java.util.UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = ImLink.account();
        this.direct = MsgDirectionEnum.Out;
        this.time = time;
        this.status = MsgStatusEnum.sending;
        this.attachStatus = AttachStatusEnum.def;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    public MsgAttachment getAttachment() {
        if (attachment == null && attach != null) {
            attachment = ImLink.parseAttachment(msgType, attach);
        }
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attach = attachment == null ? null : attachment.toJson(false);
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }
}
