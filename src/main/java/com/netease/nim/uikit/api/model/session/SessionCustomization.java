/*
 * Serializable holder for the chat screen's "more" panel buttons, passed along when a chat
 * activity is started.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面的定制：更多面板里的按钮
 */
public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;
}
