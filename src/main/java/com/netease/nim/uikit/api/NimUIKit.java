/*
 * Static entry point for the chat UI kit: it keeps the application context, logs in through the
 * SDK's AuthService, and opens the one-to-one or team chat activity for a session. A shared team
 * session customization and a single TeamProvider are held in static fields for the rest of the
 * kit to read. init should be called before getContext is used, because the context is null until
 * then. Custom attachment types are mapped to message view holders through MsgViewHolderFactory.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * UIKit 入口：初始化、登录、打开聊天界面、注册自定义消息的显示
 */
public final class NimUIKit {

    /**
     * Set only by init, so this is null until init has run.
     */
    private static Context sContext;

    /**
     * One shared instance is returned to every caller of getTeamProvider.
     */
    private static final TeamProvider sTeamProvider = new TeamProvider();

    /**
     * Null until setCommonTeamSessionCustomization is called, and then passed unchanged to every
     * team chat opened by startTeamSession.
     */
    private static SessionCustomization sCommonTeamSessionCustomization;

    private NimUIKit() {
    }

    public static void init(Context context) {
        // Storing the application context where one exists keeps this static field from holding on
        // to an Activity passed in by the caller.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 登录云信
     */
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        // The login runs asynchronously, and the outcome reaches the caller only through callback.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /**
     * 打开聊天界面；anchor 不为空时从这条消息开始显示
     */
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor) {
        // Only P2P and Team are routed; any other session type falls through and opens nothing.
        if (sessionType == SessionTypeEnum.P2P) {
            P2PMessageActivity.start(context, id, customization, anchor);
        } else if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization, anchor);
        }
    }

    /**
     * 打开群聊界面，使用 setCommonTeamSessionCustomization 设置的群聊定制
     */
    public static void startTeamSession(Context context, String teamId) {
        // A null anchor opens the team chat without starting from a particular message.
        startChatting(context, teamId, SessionTypeEnum.Team, sCommonTeamSessionCustomization, null);
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        sCommonTeamSessionCustomization = customization;
    }

    /**
     * 某类附件的消息用给定的 ViewHolder 显示（构造参数为 BaseMultiItemFetchLoadAdapter）
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // The factory keeps this mapping, so register each attachment class before messages
        // carrying it are displayed.
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static TeamProvider getTeamProvider() {
        return sTeamProvider;
    }
}
