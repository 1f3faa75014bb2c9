/*
 * Chat-panel action that only shows a short toast when tapped, saying the feature is not yet
 * available. It starts nothing else.
 */
package com.lv.lvxun.nim.action;

import android.widget.Toast;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class VideoCallAction extends BaseAction {
    public VideoCallAction(int titleId, int iconResId) {
        super(titleId, iconResId);
    }

    @Override
    public void onClick() {
        Toast.makeText(getActivity(), "此功能尚未开放，请随时关注",
                Toast.LENGTH_SHORT).show();
    }
}
