/*
 * Shows a location message as one line of text. It reuses the text holder's layout and binding and
 * changes only the displayed string.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

/**
 * 位置消息：显示地址
 */
public class MsgViewHolderLocation extends MsgViewHolderText {

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        // A missing attachment leaves only the prefix.
        return "[位置] " + (attachment == null ? "" : attachment.getAddress());
    }
}
