/*
 * Chat-panel action that opens the current user's product list for a single pick and sends the
 * chosen product as a custom message. The user id comes from SPUtil. The picked item comes back as
 * a Serializable ProductAttachment under "productAttachment", the same shape CollectionlAction
 * sends.
 */
package com.lv.lvxun.nim.action;

import android.app.Activity;
import android.content.Intent;

import com.lv.lvxun.activity.UserProductActivity;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 发送我的产品：从我的产品库中选择一个产品，以产品消息发送
 */
public class ProductAction extends BaseAction {

    private static final int mChoiceProductRequestCode = 1;

    public ProductAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), UserProductActivity.class);
        // The stored user id goes out as "id", or an empty string when none is saved. "choiceNum"
        // = "one" requests a single selection.
        intent.putExtra("id", SPUtil.getSPUtils(getActivity()).getString(SPUtil.USERID, ""));
        intent.putExtra("choiceNum", "one");
        getActivity().startActivityForResult(intent, makeRequestCode(mChoiceProductRequestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns without sending on a mismatched request, a non-OK result or a missing Intent.
        if (requestCode != mChoiceProductRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ProductAttachment productAttachment = (ProductAttachment) data.getSerializableExtra("productAttachment");
        // Builds the same "[产品]" custom message that CollectionlAction builds.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "[产品]", productAttachment));
    }
}
