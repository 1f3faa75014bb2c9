/*
 * Shows tip messages as centered text. Because isMiddleItem returns true, the base class hides the
 * avatars, name and failure mark and drops the bubble before the content is bound.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 提示消息：居中的灰色小字
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView mTipView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    protected void inflateContentView() {
        mTipView = (TextView) view.findViewById(R.id.nim_message_item_tip_label);
    }

    @Override
    protected void bindContentView() {
        // Shows the message content as it is.
        mTipView.setText(message.getContent());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
