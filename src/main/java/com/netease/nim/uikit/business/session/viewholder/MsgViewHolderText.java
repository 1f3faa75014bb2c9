/*
 * Shows a message as plain text; subclasses change only getDisplayText.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

/**
 * 文本消息
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) view.findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // White text for outgoing rows, which sit on the blue bubble, and black for incoming rows,
        // which sit on the white bubble.
        bodyTextView.setTextColor(message.getDirect() == MsgDirectionEnum.Out ? Color.WHITE : Color.BLACK);
        bodyTextView.setText(getDisplayText());
    }

    protected String getDisplayText() {
        // Returns the message content; the location and unknown holders override this.
        return message.getContent();
    }
}
