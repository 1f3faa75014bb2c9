/*
 * Shows the advertising money balance and lets the user top it up with WeChat Pay or Alipay.
 * initData fetches the balance and sets this activity as the recharge dialog's listener. The
 * dialog's commit callback places an order, and the reply carries either WeChat pay parameters or
 * an Alipay order string. Alipay runs on a new thread and its result returns as an EventBus event
 * handled in onEventMainThread, as does the WeChat success tag. Either success triggers a fresh
 * balance fetch, which then posts the new balance as another event.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionPriceResultBean;
import com.lv.lvxun.bean.PlaceAnOrderResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.RechargeDf;
import com.netease.nim.uikit.business.BaseEventBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

import okhttp3.Call;

/**
 * 功能：广告金页面
 */
public class AdMoneyActivity extends BaseActivity implements RechargeDf.OnRechargeCommitClickListener {

    /**
     * Assigned by AdMoneyActivity_ViewBinding when the layout is bound and cleared on unbind.
     */
    @BindView(R.id.tv_ad_money_money)
    public TextView mTv_ad_money_money;//广告金余额

    /**
     * Created once in initData and reused for every recharge tap.
     */
    private RechargeDf mRechargeDf;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);
        initTitleBarName("广告金");
        initTitleBarRightMenu("明细");
        mRechargeDf = new RechargeDf();
        //充值对话框 设置监听
        mRechargeDf.setOnRechargeCommitClickListener(this);
        getAdMoney();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right_menu, R.id.tv_ad_money_recharge})
    public void click(View v) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_title_bar_right_menu:
                //明细

                startActivity(AdMoneyDetailActivity.class);
                break;
            case R.id.tv_ad_money_recharge:
                //充值
                mRechargeDf.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        // The parent handler runs first for every tag; only the two payment tags are handled here.
        super.onEventMainThread(baseEventBean);
        int tag = baseEventBean.getTag();
        switch (tag) {
            case ConstantTag.mZfbPaySucc:
                //支付宝支付结果
                Map<String, String> map = (Map<String, String>) baseEventBean.getObject();
                String resultStatus = map.get("resultStatus");
                if (resultStatus.equals("9000")) {
                    showToast("支付成功");
                    getAdMoney();
                }
                break;
            case ConstantTag.mWxPaySucc:
                // A WeChat success event only refreshes the balance; no toast is shown.
                getAdMoney();
                break;
        }
    }

    @Override
    public void onRechargeCommitClick(int rechargeWay, String money) {
        //充值金额为空,则给出信息提示
        if (TextUtils.isEmpty(money)) {
            showToast("请输入充值金额");
            return;
        }
        // The money string is sent unchanged. placeAnOrder reads rechargeWay 1 as WeChat and 2 as
        // Alipay.
        placeAnOrder(rechargeWay, money);
    }


    /**
     * 下单
     *
     * @param rechargeWay 充值方式
     * @param money       充值金额
     */
    private void placeAnOrder(final int rechargeWay, String money) {
        boolean netConnected = OtherUtil.isNetConnected(mActivity);
        if (!netConnected) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.app-server.example/api/paystr")
                .addParams("type", "1")//付费类型
                .addParams("money", money)//付款金额
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<PlaceAnOrderResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(PlaceAnOrderResultBean placeAnOrderResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = placeAnOrderResultBean.getCode();
                        if (code == 200) {

                            PlaceAnOrderResultBean.PlaceAnOrderResult data = placeAnOrderResultBean.getData();
                            // After a successful order, a rechargeWay other than 1 or 2 does
                            // nothing.
                            switch (rechargeWay) {
                                case 1:
                                    //微信支付
                                    PlaceAnOrderResultBean.WeChatInfo weChat = data.getWeChat();
                                    //通过WXAPIFactory工厂，获取IWXAPI的实例
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, null);
                                    //将应用的appid注册到微信
                                    wxapi.registerApp(weChat.getAppid());
                                    // Without WeChat installed, no pay request is sent. Below
                                    // that, if the reported API level is under the fixed
                                    // threshold, only a toast is shown.
                                    if (!wxapi.isWXAppInstalled()) {
                                        showToast("当前设备未安装微信");
                                        return;
                                    }
                                    //微信版本需支持微信支付
                                    if (wxapi.getWXAppSupportAPI() >= 620823808) {
                                        weChatPay(wxapi, weChat);
                                    } else {
                                        showToast("当前微信版本不支持微信支付");
                                    }
                                    break;
                                case 2:
                                    //支付宝支付
                                    String alipay = data.getAlipay();
                                    zfbPay(alipay);
                                    break;
                            }
                        } else {
                            String msg = placeAnOrderResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 开启子线程调用支付宝支付
     *
     * @param alipay 支付宝订单信息
     */
    private void zfbPay(final String alipay) {
        // The pay call runs on a new thread. Its result map is posted with the mZfbPaySucc tag
        // whatever the status, and onEventMainThread checks resultStatus.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //PayTask对象
                PayTask alipay1 = new PayTask(mActivity);
                //调用payV2方法传入订单信息调起支付宝支付,得到返回结果map
                Map<String, String> result = alipay1.payV2(alipay, true);
                //发送EventBus
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mZfbPaySucc, result));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param wxapi  微信api
     * @param weChat 微信支付参数
     */
    private void weChatPay(IWXAPI wxapi, PlaceAnOrderResultBean.WeChatInfo weChat) {
        // Each field is copied from the order reply; sendReq hands the request to WeChat, and this
        // method receives no payment result itself.
        PayReq request = new PayReq();
        request.appId = weChat.getAppid();
        request.partnerId = weChat.getPartnerid();
        request.prepayId = weChat.getPrepayid();
        request.packageValue = weChat.get_package();
        request.nonceStr = weChat.getNoncestr();
        request.timeStamp = weChat.getTimestamp();
        request.sign = weChat.getSign();
        //调用微信支付
        wxapi.sendReq(request);
    }

    /**
     * 获取广告金
     */
    private void getAdMoney() {
        // Offline, the balance text keeps its previous value.
        boolean isNetConnected = OtherUtil.isNetConnected(mActivity);
        if (!isNetConnected) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.app-server.example/api/getUserBalance")
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<ExtensionPriceResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionPriceResultBean extensionPriceResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = extensionPriceResultBean.getCode();
                        if (code == 200) {
                            // The balance is formatted for display, but the raw string is what
                            // gets posted in the event.
                            String balance = extensionPriceResultBean.getBalance();
                            mTv_ad_money_money.setText(OtherUtil.formatMoney(balance));
                            //广告金 发送改变
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mBalanceGetSucc, balance));
                        } else {
                            String msg = extensionPriceResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    protected int initMyView() {
        // Gives the base class the layout to inflate for this screen.
        return R.layout.activity_ad_money;
    }
}
