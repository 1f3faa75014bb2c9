/*
 * Shows a video message like a picture thumbnail with the play icon visible, and plays it in
 * WatchVideoActivity on click.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;

import com.netease.nim.uikit.business.session.activity.WatchVideoActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 短视频消息：首帧加播放图标，点击播放
 */
public class MsgViewHolderVideo extends MsgViewHolderPicture {

    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The parent hides the play icon, so it must run before the icon is shown.
        super.bindContentView();
        playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemClick() {
        WatchVideoActivity.start(context, message);
    }
}
