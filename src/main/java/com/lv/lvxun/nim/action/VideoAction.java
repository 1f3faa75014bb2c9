/*
 * Chat-panel action built from a title and an icon; its click handler has an empty body, so a tap
 * has no effect.
 */
package com.lv.lvxun.nim.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class VideoAction extends BaseAction {


    public VideoAction(int titleId, int iconResId) {
        super(titleId, iconResId);
    }

    @Override
    public void onClick() {

    }

}
