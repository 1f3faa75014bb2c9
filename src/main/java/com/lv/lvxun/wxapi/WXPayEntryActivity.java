/*
 * Receives the payment result WeChat returns: initData passes the launching intent to the WeChat
 * API with this activity as the handler, and the API then calls onResp. On success it posts a
 * BaseEventBean tagged mWxPaySucc with no payload on the default EventBus. Any other error code
 * shows a failure toast instead, and the screen closes either way.
 */
package com.lv.lvxun.wxapi;

import android.os.Bundle;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.constant.ConstantTag;
import com.netease.nim.uikit.business.BaseEventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // This must come after the API object is created; without it, the response carried in the
        // intent never reaches onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, 0 means success, so cancelled and failed payments both take the
            // else branch.
            if (baseResp.errCode == 0) {
                // Notify listeners that the payment succeeded
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mWxPaySucc, null));
            } else {
                showToast("支付失败");
            }
            finish();
        }
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
