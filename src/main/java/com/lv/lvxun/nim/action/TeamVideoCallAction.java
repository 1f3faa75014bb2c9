/*
 * Chat-panel action that only shows a short toast saying the feature is not yet open; it starts no
 * call and handles no result.
 */
package com.lv.lvxun.nim.action;

import android.widget.Toast;

import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 群视频通话（暂未开放）
 */
public class TeamVideoCallAction extends BaseAction {
    public TeamVideoCallAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Toast.makeText(getActivity(), "此功能尚未开放，请随时关注",
                Toast.LENGTH_SHORT).show();
    }
}
