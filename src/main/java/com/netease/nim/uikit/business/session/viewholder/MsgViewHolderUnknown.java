/*
 * Fallback holder from the factory: it reuses the text layout but always shows a fixed placeholder
 * instead of the content.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 没有 ViewHolder 的消息
 */
public class MsgViewHolderUnknown extends MsgViewHolderText {

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[暂不支持此类消息]";
    }
}
