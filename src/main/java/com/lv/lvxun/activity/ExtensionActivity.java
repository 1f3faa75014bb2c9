/*
 * Lets a user pay to promote one of their products: it shows the product passed in the intent,
 * collects a day count, a delivery level and a list of areas, and creates a promotion order on the
 * server. The order response opens a pay dialog, and the choice made there leads to a balance
 * payment guarded by a pay password, a WeChat payment request, or an Alipay payment run on a
 * background thread. Dialog fragments report back through the listener interfaces the activity
 * implements, and payment results return through EventBus events. Every success path posts a
 * promotion-success event and finishes the activity.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ExtensionAreaAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.CreateOrderResultBean;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.bean.PlaceAnOrderResultBean;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.bean.QueryPayPwdResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.ExtensionAreaDf;
import com.lv.lvxun.widget.ExtensionLevelDf;
import com.lv.lvxun.widget.ExtensionPayDf;
import com.lv.lvxun.widget.InputPayPwdDf;
import com.netease.nim.uikit.business.BaseEventBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @desc 推广
 */

public class ExtensionActivity extends BaseActivity implements ExtensionPayDf.OnExtensionPayCommitClickListener, ExtensionAreaAdapter.OnExtensionAreaDelClickListener, TagFlowLayout.OnTagClickListener, InputPayPwdDf.OnPwdInputFinishListener, ExtensionLevelDf.OnExtensionLevelItemClickListener, ExtensionAreaDf.OnExtensionAreaCommitClickListener {

    /**
     * The trimmed text of this field becomes mExtensionDay in createOrder, where only emptiness is
     * checked before it is sent as the promotion day count.
     */
    @BindView(R.id.et_extension_day)
    public EditText mEt_extension_day;
    @BindView(R.id.iv_product_list_item_pic)
    public ImageView mIv_product_list_item_pic;
    @BindView(R.id.tv_product_list_item_desc)
    public TextView mTv_product_list_item_desc;
    @BindView(R.id.tv_product_list_item_title)
    public TextView mTv_product_list_item_title;
    @BindView(R.id.tv_product_list_item_start_end_address)
    public TextView mTv_product_list_item_start_end_address;
    @BindView(R.id.tv_product_list_item_tourist_price)
    public TextView mTv_product_list_item_tourist_price;
    @BindView(R.id.tv_product_list_item_back_price)
    public TextView mTv_product_list_item_back_price;
    @BindView(R.id.tfl_extension_area)
    public TagFlowLayout mTfl_extension_area;
    @BindView(R.id.tv_extension_choice_level)
    public TextView mTv_extension_choice_level;

    /**
     * Product being promoted, read from the "myProductItem" intent extra. Its id goes into the
     * order request and, parsed as an int, into each success event; setData fills the card views
     * from it.
     */
    private MyProductResultBean.MyProductItem myProductItem;
    /**
     * The four dialog fragments are created once in initData with this activity as their listener,
     * and each step reopens them with show() rather than creating new ones.
     */
    private InputPayPwdDf mInputPayPwdDf;
    private ExtensionPayDf mExtensionPayDf;
    private ExtensionLevelDf mExtensionLevelDf;
    private ExtensionAreaDf mExtensionAreaDf;
    /**
     * -1 means no level has been chosen yet, which blocks both the area picker and ordering. The
     * values 1, 2 and 3 match the country, province and city labels set in
     * onExtensionLevelItemClick and are sent as the order "type".
     */
    private int mSelectAreaLevel = -1;//投放区域级别
    private String mExtensionDay;//推广天数
    private ExtensionAreaAdapter mExtensionAreaAdapter;
    /**
     * Selected areas backing the tag layout. A null placeholder is kept as the last element and is
     * the tag that opens the area picker, so the real selection count is size() minus one.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mExtensionAreaItems=new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("推广");
        initTitleBarRightMenu(R.drawable.icon_extension_explain);
        mLvXunApplication.addPartActivity(this);

        // setData dereferences this item right away, so the extra must be present and read before
        // setData runs.
        myProductItem = (MyProductResultBean.MyProductItem) getIntent().getSerializableExtra("myProductItem");
        setData();

        // Seeds the list with only the placeholder, so a fresh screen shows just the add tag and
        // createOrder treats size 1 as no area chosen.
        mExtensionAreaItems.add(null);
        mExtensionAreaAdapter = new ExtensionAreaAdapter(mActivity, mExtensionAreaItems);
        mExtensionAreaAdapter.setOnExtensionAreaDelClickListener(this);
        mTfl_extension_area.setAdapter(mExtensionAreaAdapter);
        mTfl_extension_area.setOnTagClickListener(this);

        mExtensionPayDf = new ExtensionPayDf();
        mExtensionPayDf.setOnExtensionPayCommitClickListener(this);

        mInputPayPwdDf = new InputPayPwdDf();
        mInputPayPwdDf.setOnPwdInputFinishListener(this);

        mExtensionLevelDf = new ExtensionLevelDf();
        mExtensionLevelDf.setOnExtensionLevelItemClickListener(this);

        mExtensionAreaDf = new ExtensionAreaDf();
        mExtensionAreaDf.setOnExtensionCountryCommitClickListener(this);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_extension_commit, R.id.iv_title_bar_right_menu,R.id.ll_extension_choice_level})
    public void click(View view) {
        // isFastClick gates all four buttons, so a rapid second tap is dropped before the switch
        // runs.
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right_menu://说明
                startActivity(ExtensionExplainActivity.class);
                break;
            case R.id.ll_extension_choice_level://层级
                mExtensionLevelDf.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_extension_commit://提交
                createOrder();
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        switch (baseEventBean.getTag()) {
            case ConstantTag.mZfbPaySucc://支付宝支付结果
                // The Alipay result map is posted from the background thread in zfbPay; EventBus
                // delivers it here on the main thread, so the toast and finish can touch the UI.
                Map<String, String> resultMap = (Map<String, String>) baseEventBean.getObject();
                String resultStatus = resultMap.get("resultStatus");
                // Only status "9000" counts as success. Any other status falls through with no
                // toast, and the screen stays open.
                if (resultStatus.equals("9000")) {
                    showToast("推广成功");
                    // The success event carries the product id as an int, -1, and the day count
                    // kept in mExtensionDay from createOrder. The same event is posted on every
                    // success path before finish.
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mExtensionSucc, new PopMenuItemBean(Integer.parseInt(myProductItem.getId()), -1, mExtensionDay)));
                    finish();
                }
                break;
            // Unlike the Alipay case, this tag carries no status to check; receiving it is treated
            // as success.
            case ConstantTag.mWxPaySucc:
                showToast("推广成功");
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mExtensionSucc, new PopMenuItemBean(Integer.parseInt(myProductItem.getId()), -1, mExtensionDay)));
                finish();
                break;
        }
    }

    //设置产品信息
    private void setData() {
        String title = myProductItem.getName();
        String startTitle = myProductItem.getStartTitle();
        String endTitle = myProductItem.getEndTitle();
        String price = myProductItem.getPrice();
        String thumbnailUrl = myProductItem.getImg();
        String commission = myProductItem.getCommission();
        String ad = myProductItem.getAd();

        // Description and title go through checkStr, and price and commission through formatMoney.
        // Start and end titles are concatenated directly into the route line.
        mTv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        mTv_product_list_item_title.setText(OtherUtil.checkStr(title));
        mTv_product_list_item_start_end_address.setText("出发地：" + startTitle + "   目的地：" + endTitle);
        mTv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));
        mTv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));
        // Loads the thumbnail with rounded corners of radius 10.
        GlideUtil.displayRoundImage(mActivity, thumbnailUrl, 10, mIv_product_list_item_pic);
    }

    //选择层级成功
    @Override
    public void onExtensionLevelItemClick(int selectLevelPosition) {
        // Picking a different level empties the selection back to the lone placeholder, because
        // areas of one level don't belong to another. Picking the same level again keeps the
        // current choices.
        if (mSelectAreaLevel != selectLevelPosition) {//改变选项情况，清空数据
            mExtensionAreaItems.clear();
            mExtensionAreaItems.add(null);
            mExtensionAreaAdapter.notifyDataChanged();
        }
        mSelectAreaLevel = selectLevelPosition;
        switch (selectLevelPosition) {
            case 1:
                mTv_extension_choice_level.setText("按国家投放");
                break;
            case 2:
                mTv_extension_choice_level.setText("按省份投放");
                break;
            case 3:
                mTv_extension_choice_level.setText("按城市投放");
                break;
        }

        // Each level points the area dialog at its own pair of list URLs, a left and a right list.
        // A level outside 1–3 leaves the URLs set previously.
        if (mSelectAreaLevel == 1) {
            mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTcontinents");
            mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTcountry");
        } else if (mSelectAreaLevel == 2) {
            mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTarea");
            mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTStatesByAid");
        } else if (mSelectAreaLevel == 3) {
            mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTStates");
            mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTCitiesBySid");
        }
        mExtensionAreaDf.setExtensionLevel(mSelectAreaLevel);
        // The dialog receives the current selection list, placeholder included, so it can show
        // what is already chosen. Its commit comes back through onExtensionAreaCommit.
        mExtensionAreaDf.setTemSelectExtensionAreaItems(mExtensionAreaItems);
        // The picker opens right after a level is chosen, so choosing a level and picking areas
        // happen as one step.
        mExtensionAreaDf.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        ExtensionAreaResultBean.ExtensionAreaItem extensionAreaItem = mExtensionAreaItems.get(position);
        // Only the null placeholder tag opens the picker. Taps on real area tags return false and
        // do nothing here; deletion goes through onExtensionAreaDelClick.
        if (extensionAreaItem == null) {
            if (mSelectAreaLevel == -1) {
                showToast("请选择投放区域级别");
                return false;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return false;
            }
            // Repeats the URL setup from onExtensionLevelItemClick, so reopening the picker uses
            // the URLs of the level currently chosen.
            if (mSelectAreaLevel == 1) {
                mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTcontinents");
                mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTcountry");
            } else if (mSelectAreaLevel == 2) {
                mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTarea");
                mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTStatesByAid");
            } else if (mSelectAreaLevel == 3) {
                mExtensionAreaDf.setLeftUrl("https://api.travel.example/api/getTStates");
                mExtensionAreaDf.setRightUrl("https://api.travel.example/api/getTCitiesBySid");
            }
            mExtensionAreaDf.setExtensionLevel(mSelectAreaLevel);//投放层级
            mExtensionAreaDf.setTemSelectExtensionAreaItems(mExtensionAreaItems);
            mExtensionAreaDf.show(getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    //删除选中的item项
    @Override
    public void onExtensionAreaDelClick(int selectAreaItemPosition) {
        // Removes by index, so the adapter must report the tag's position in mExtensionAreaItems.
        // The trailing placeholder shifts down by one and stays last.
        mExtensionAreaItems.remove(selectAreaItemPosition);
        mExtensionAreaAdapter.notifyDataChanged();
    }

    //下单
    private void createOrder() {
        // Checks run in this order: network, day count, level, areas. The first failure shows its
        // toast and returns without sending any request.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Stored in a field because the success handlers, which run later from other callbacks,
        // put it in the success event.
        mExtensionDay = mEt_extension_day.getText().toString().trim();

        if (TextUtils.isEmpty(mExtensionDay)) {
            showToast("请输入推广天数");
            return;
        }
        if (mSelectAreaLevel == -1) {
            showToast("请选择投放区域级别");
            return;
        }
        // Size 1 means the list holds only the trailing placeholder, so no real area has been
        // picked.
        if (mExtensionAreaItems.size() == 1) {
            showToast("请选择推广区域");
            return;
        }
        // The loading dialog shown here is hidden in both onError and onResponse.
        mLoadingUtil.showLoading();
        StringBuffer areaIdSb = new StringBuffer();
        StringBuffer areaNameSb = new StringBuffer();
        // Joins the ids and names of every element except the trailing null; the element at
        // size()-2 is last and gets no comma. Example: [A, B, null] has size 3, so i runs over 0
        // and 1, and i == 1 skips the comma, giving "idA,idB".
        for (int i = 0; i < mExtensionAreaItems.size() - 1; i++) {
            ExtensionAreaResultBean.ExtensionAreaItem item = mExtensionAreaItems.get(i);
            String id = item.getId();
            String name = item.getCname();
            if (i == mExtensionAreaItems.size() - 2) {
                areaIdSb.append(id);
                areaNameSb.append(name);
            } else {
                areaIdSb.append(id + ",");
                areaNameSb.append(name + ",");
            }
        }
        OkHttpUtils.post()
                .url("https://api.travel.example/api/generalize")
                .addParams("accessToken", getAccessToken())
                .addParams("type", String.valueOf(mSelectAreaLevel))//推广类型
                .addParams("cityCodes", areaIdSb.toString())//投放区域ids
                .addParams("cityNames", areaNameSb.toString())//投放区域names
                .addParams("generalizeDay", mExtensionDay)//推广天数
                .addParams("productId", myProductItem.getId())//产品id

                .build()
                .execute(new HttpCallBack<CreateOrderResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(CreateOrderResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        // On success, the server's price, order id and balance go to the pay
                        // dialog; the balance is formatted with formatMoney, while the price is
                        // passed as received. Other codes only show the server message.
                        if (code == 200) {//下单成功
                            String price = response.getPrice();//支付金额
                            String orerId = response.getOrderId();//订单号
                            String balance = response.getBalance();
                            mExtensionPayDf.setBalance(OtherUtil.formatMoney(balance));
                            mExtensionPayDf.setExtensionPrice(price);
                            mExtensionPayDf.setOrerId(orerId);
                            mExtensionPayDf.show(getSupportFragmentManager(), "");
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onExtensionPayCommitClick(int clickTag, String extensionPrice, String orderId) {//提交
        // Tag 1 pays from the balance, and tags 2 and 3 go to placeAnOrder with the same number as
        // payWay; any other tag is ignored. Only the balance path uses extensionPrice, which it
        // shows in the password dialog.
        switch (clickTag) {
            case 1: //余额支付
                queryPayPwd(extensionPrice, orderId);
                break;
            case 2://微信支付
                placeAnOrder(2, orderId);
                break;
            case 3://支付宝支付
                placeAnOrder(3, orderId);
                break;
        }
    }

    //查询是否设置支付密码
    private void queryPayPwd(final String extensionPrice, final String orderId) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel.example/api/ifPayPassword")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<QueryPayPwdResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(QueryPayPwdResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        if (code == 200) {
                            String ifHasPayPwd = response.getIf_payPwd();//0-未设置 1-已设置
                            // Only "1" counts as having a pay password. Any other value sends the
                            // user through getUserInfo to the pay-setting screen, and the order is
                            // not paid in that branch.
                            if (ifHasPayPwd.equals("1")) {
                                mInputPayPwdDf.setInputPayPwdPrice(extensionPrice);
                                mInputPayPwdDf.setOrderId(orderId);
                                mInputPayPwdDf.show(getSupportFragmentManager(), "");
                            } else {
                                getUserInfo();
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    //获取账号相关信息
    private void getUserInfo() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        if (code == 200) {
                            UserInfoResultBean.UserInfoBean userInfo = response.getData();
                            Bundle bundle = new Bundle();
                            // PaySetActivity receives "0" as if_payPwd along with the phone
                            // number, matching the branch that found no pay password.
                            bundle.putString("if_payPwd", "0");
                            bundle.putString("phone", userInfo.getPhone());
                            startActivity(PaySetActivity.class, bundle);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onPwdInputFinish(String pwd, String orderId) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel.example/api/balancePay")
                .addParams("accessToken", getAccessToken())
                .addParams("orderId", orderId)
                .addParams("payPwd", pwd)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        // Code 200 closes the dialog and finishes like the other success paths.
                        // Code 208 clears the entered password and leaves the dialog open for
                        // another try. Other codes show the server message while the dialog stays
                        // open.
                        switch (code) {
                            case 200:
                                mInputPayPwdDf.dismiss();
                                showToast("推广成功");
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mExtensionSucc, new PopMenuItemBean(Integer.parseInt(myProductItem.getId()), -1, mExtensionDay)));
                                finish();
                                break;
                            case 208://支付密码错误
                                showToast("支付密码错误，请重新输入");
                                mInputPayPwdDf.resetpayPwd();
                                break;
                            default:
                                String msg = response.getMsg();
                                showToast(msg);
                                break;
                        }
                    }
                });
    }

    //下单
    private void placeAnOrder(final int payWay, final String orderNo) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.travel.example/api/paystr")
                .addParams("type", "2")//2:推广支付
                .addParams("orderNo", orderNo)//推广订单号
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<PlaceAnOrderResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(PlaceAnOrderResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        if (code == 200) {//下单成功
                            PlaceAnOrderResultBean.PlaceAnOrderResult placeAnOrderResult = response.getData();
                            switch (payWay) {
                                case 2://微信支付
                                    PlaceAnOrderResultBean.WeChatInfo weChatInfo = placeAnOrderResult.getWeChat();
                                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
                                    // The WeChat API is registered with the app id from the
                                    // response before the install and version checks run.
                                    api.registerApp(weChatInfo.getAppid());
                                    if (!api.isWXAppInstalled()) {
                                        showToast("当前设备未安装微信");
                                    } else if (api.getWXAppSupportAPI() >= 620823808) {
                                        weChatPay(api, weChatInfo);
                                    } else {
                                        showToast("当前微信版本不支持微信支付");
                                    }
                                    break;
                                case 3://支付宝支付
                                    final String alipay = placeAnOrderResult.getAlipay();
                                    zfbPay(alipay);
                                    break;
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    private void zfbPay(final String alipay) {
        // 必须异步调用
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 is a blocking call, which is why it runs on the new thread started below
                // instead of on the main thread.
                PayTask alipay1 = new PayTask(mActivity);
                Map<String, String> result = alipay1.payV2(alipay, true);
                // Whatever the outcome, the result map is posted under mZfbPaySucc, and
                // onEventMainThread then checks its resultStatus.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mZfbPaySucc, result));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    private void weChatPay(IWXAPI api, PlaceAnOrderResultBean.WeChatInfo weChatInfo) {
        // Copies each signed field from the server response into the request unchanged. sendReq
        // only hands the request to the WeChat app, so this method never sees the payment result.
        final PayReq req = new PayReq();
        req.appId = weChatInfo.getAppid();
        req.partnerId = weChatInfo.getPartnerid();
        req.prepayId = weChatInfo.getPrepayid();
        req.packageValue = weChatInfo.get_package();
        req.nonceStr = weChatInfo.getNoncestr();
        req.timeStamp = weChatInfo.getTimestamp();
        req.sign = weChatInfo.getSign();

        api.sendReq(req);
    }

    //提交选中的地址
    @Override
    public void onExtensionAreaCommit(List<ExtensionAreaResultBean.ExtensionAreaItem> temSelectExtensionAreaItems) {
        // Rebuilds the list from the dialog's choices: it is cleared, the placeholder is added,
        // and the choices are inserted at index 0 ahead of it. Example: choices [X, Y] give [X, Y,
        // null], so the placeholder stays last.
        mExtensionAreaItems.clear();
        mExtensionAreaItems.add(null);
        mExtensionAreaItems.addAll(0, temSelectExtensionAreaItems);
        mExtensionAreaAdapter.notifyDataChanged();
    }
}
