/*
 * Shows one promotion's details. The name and an order id arrive in the launching Intent, and the
 * rest is fetched from the server. initData sets the title, fills the name, attaches an area
 * adapter backed by a list this class owns, and then calls getExtensionDetail. That method posts
 * the access token and order id. On code 200 it makes the scroll view visible, fills end time,
 * amount, days and order number, splits the city names into the shared list and tells the adapter
 * to redraw. Other codes and failed requests only show a toast.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ExtensionDetailAreaAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionDetailResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 推广详情
 */
public class ExtensionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_extension_detail_name)
    public TextView mTv_extension_detail_name; //推广名称
    @BindView(R.id.tv_extension_detail_end_time)
    public TextView mTv_extension_detail_end_time; //推广结束时间
    @BindView(R.id.tv_extension_detail_money)
    public TextView mTv_extension_detail_money; //推广金额
    @BindView(R.id.tv_extension_detail_days)
    public TextView mTv_extension_detail_days; //推广天数
    @BindView(R.id.tv_extension_detail_order_num)
    public TextView mTv_extension_detail_order_num;//投放的订单编号
    @BindView(R.id.tfl_extension_detail_area)
    public TagFlowLayout mTfl_extension_detail_area; //推广的区域

    @BindView(R.id.sv_extension_detail)
    public ScrollView mSv_extension_detail;

    /**
     * Taken from the Intent's "oid" extra and sent as the oid parameter; it is null if the extra
     * is missing.
     */
    private String mOrderId;
    /**
     * Backing list shared with mExtensionDetailAreaAdapter; the response handler appends to it and
     * then notifies the adapter, so this list object must not be replaced.
     */
    private List<String> mExtensionAreaNames = new ArrayList<>();
    private ExtensionDetailAreaAdapter mExtensionDetailAreaAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_extension_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initTitleBarName("推广详情");

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        mOrderId = intent.getStringExtra("oid");

        mTv_extension_detail_name.setText(OtherUtil.checkStr(name));

        // The adapter is attached while the list is still empty, so the tag layout is ready before
        // the request returns.
        mExtensionDetailAreaAdapter = new ExtensionDetailAreaAdapter(mActivity, mExtensionAreaNames);
        mTfl_extension_detail_area.setAdapter(mExtensionDetailAreaAdapter);

        getExtensionDetail();
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 获取推广详情信息
     */
    private void getExtensionDetail() {
        // With no connection nothing is requested and nothing retries, so the toast tells the user
        // to reopen the page.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请重新进入页面重试");
            return;
        }
        // Shown here and hidden through hideHintDialog in both callbacks.
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("https://api.tour-service.example/api/proudect_generalize")
                .addParams("accessToken", getAccessToken())
                .addParams("oid", mOrderId)
                .build()
                .execute(new HttpCallBack<ExtensionDetailResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionDetailResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();

                        // A code other than 200 shows the server's msg; a 200 with null data
                        // leaves the page unchanged.
                        if (response.getCode() == 200) {
                            ExtensionDetailResultBean.ExtensionDetailBean data = response.getData();
                            if (data != null) {
                                String cityName = data.getCityName();
                                String endTime = data.getEndTime();
                                String price = data.getPrice();
                                String no = data.getNo();
                                String generalizeDay = data.getGeneralizeDay();

                                mSv_extension_detail.setVisibility(View.VISIBLE);
                                mTv_extension_detail_end_time.setText(OtherUtil.checkStr(endTime));
                                // An empty price is shown as a fixed red label; otherwise the
                                // amount gets a yuan sign, e.g. price "30" renders as "¥ 30" in
                                // red.
                                if (OtherUtil.checkStr(price).equals("")) {
                                    mTv_extension_detail_money.setText(Html.fromHtml("<font color=\"#EC5D4A\">系统推广</font>"));
                                } else {
                                    mTv_extension_detail_money.setText(Html.fromHtml("<font color=\"#EC5D4A\">¥ " + OtherUtil.checkStr(price) + "</font>"));
                                }
                                // The day count is green and followed by the day unit, e.g. "7"
                                // renders as a green 7 then 天.
                                mTv_extension_detail_days.setText(Html.fromHtml("<font color=\"#6AB56D\">" + generalizeDay + "</font> 天"));
                                mTv_extension_detail_order_num.setText(OtherUtil.checkStr(no));

                                // Comma-separated names become one tag each, e.g. "A,B,C" adds
                                // three entries; a name without commas adds one tag and a null
                                // cityName adds none.
                                if (cityName != null && cityName.contains(",")) {
                                    String[] split = cityName.split(",");
                                    mExtensionAreaNames.addAll(Arrays.asList(split));
                                } else if (cityName != null) {
                                    mExtensionAreaNames.add(cityName);
                                }
                                // The list is only appended to, never cleared, so each successful
                                // response adds its areas to what is already there.
                                mExtensionDetailAreaAdapter.notifyDataChanged();
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

}
