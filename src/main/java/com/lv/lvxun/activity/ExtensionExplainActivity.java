/*
 * Shows the promotion pricing explanation fetched from the server. initData sets the title, passes
 * the activity to addPartActivity and requests the price list with no parameters. On code 200, the
 * first three items each supply a marker and a price. These are formatted into an HTML block
 * listing the three per-area prices, followed by the total-cost formula. Other codes and failures
 * show a toast.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionExplainResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 推广说明
 */
public class ExtensionExplainActivity extends BaseActivity {

    @BindView(R.id.tv_extension_explain)
    public TextView mTv_extension_explain;

    @Override
    protected int initMyView() {
        return R.layout.activity_extension_explain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initTitleBarName("推广说明");

        mLvXunApplication.addPartActivity(this);

        getExtensionExplain();
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        // Returns early whenever OtherUtil.isFastClick reports true, on top of the binding's own
        // debounce.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 推广说明
     */
    private void getExtensionExplain() {
        // Without a connection nothing is requested and the text view keeps its layout content.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Paired with hideHintDialog in both callbacks.
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("http://api.tour-service.example/api/getGeneralizeSetList")
                .build()
                .execute(new HttpCallBack<ExtensionExplainResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionExplainResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();

                        if (response.getCode() == 200) {
                            List<ExtensionExplainResultBean.ExtensionExplainItem> data = response.getData();

                            // The items are read by index in order, and their markers and prices
                            // fill the three price lines.
                            ExtensionExplainResultBean.ExtensionExplainItem item1 = data.get(0);
                            ExtensionExplainResultBean.ExtensionExplainItem item2 = data.get(1);
                            ExtensionExplainResultBean.ExtensionExplainItem item3 = data.get(2);

                            String price1 = item1.getPrice();
                            String price2 = item2.getPrice();
                            String price3 = item3.getPrice();
                            String marker1 = item1.getMarker();
                            String marker2 = item2.getMarker();
                            String marker3 = item3.getMarker();

                            // The closing line states total = per-area price × days × number of
                            // areas, e.g. a price of 10 for 3 days over 2 areas gives 60.
                            mTv_extension_explain.setText(Html.fromHtml(
                                    "投放区域等级价格：<br>" +
                                            "&nbsp;&nbsp;&nbsp;&nbsp;单个" + marker1 + ":" + OtherUtil.formatMoney(price1) + "<br>" +
                                            "&nbsp;&nbsp;&nbsp;&nbsp;单个" + marker2 + ":" + OtherUtil.formatMoney(price2) + "<br>" +
                                            "&nbsp;&nbsp&nbsp;&nbsp;单个" + marker3 + ":" + OtherUtil.formatMoney(price3) + "<br>" +
                                            "推广价格计算方式：<br>&nbsp;&nbsp;&nbsp;&nbsp;总金额 = 单个区域等级价格 X 投放天数 X 投放区域个数"));
                        } else {
                            // For any non-200 code the server's msg is shown as is.
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
