/*
 * Chat-panel action that opens the collection screen for a single pick and sends the returned
 * product as a custom message into the current session. onClick starts the screen for a result.
 * onActivityResult then reads the ProductAttachment that the screen returns as a Serializable
 * extra under "productAttachment".
 */
package com.lv.lvxun.nim.action;

import android.app.Activity;
import android.content.Intent;

import com.lv.lvxun.activity.MyCollectionActivity;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发送我收藏的产品：从我的收藏中选择一个产品，以产品消息发送
 */
public class CollectionlAction extends BaseAction {

    private static final int mChoiceCollectionRequestCode = 1;

    public CollectionlAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
        // "choiceNum" set to "one" asks the collection screen for a single selection.
        intent.putExtra("choiceNum", "one");
        getActivity().startActivityForResult(intent, makeRequestCode(mChoiceCollectionRequestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests, cancelled results and results with no Intent are ignored,
        // and nothing is sent.
        if (requestCode != mChoiceCollectionRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ProductAttachment productAttachment = (ProductAttachment) data.getSerializableExtra("productAttachment");
        // The attachment is sent together with "[产品]" as the message's text content, to the
        // account and session type this action belongs to.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "[产品]", productAttachment));
    }
}
