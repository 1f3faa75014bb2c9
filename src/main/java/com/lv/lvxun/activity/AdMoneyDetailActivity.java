/*
 * Shows the user's money records as a paged list in a pull-to-refresh RecyclerView. initData
 * attaches the adapter to a shared item list, installs the refresh and load-more listeners, then
 * fetches the first page. Every fetch goes through getAdMoneyDetail. It posts the access token and
 * mCurrentPage, and its state tag picks which indicator to close: the refresh header, the
 * load-more footer or the loading dialog. The listeners reset or advance mCurrentPage, and the
 * response callback rolls it back on failure and recomputes mHasMoreData.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.AdMoneyDetailAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.AdMoneyDetailResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 广告金额明细
 */
public class AdMoneyDetailActivity extends BaseActivity {
    @BindView(R.id.mrl_ad_money_detail)
    public MyRefreshLayout mrl_ad_money_detail;
    @BindView(R.id.rv_ad_money_detail)
    public RecyclerView mRv_ad_money_detail;

    /**
     * The adapter holds this same list by reference. It is changed in place (cleared on refresh,
     * appended for each page) and the adapter is then notified, so it must never be reassigned.
     */
    private List<AdMoneyDetailResultBean.AdMoneyDetailItem> mAdMoneyDetailItems = new ArrayList<>();
    private AdMoneyDetailAdapter mAdMoneyDetailAdapter;

    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on refresh, raised before a
     * load-more request and lowered again if that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * False until the first successful response, so a load-more gesture before then only closes
     * the footer.
     */
    private boolean mHasMoreData;

    @Override
    protected int initMyView() {
        return R.layout.activity_ad_money_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("账户明细");

        mLvXunApplication.addPartActivity(this);

        mAdMoneyDetailAdapter = new AdMoneyDetailAdapter(mActivity, mAdMoneyDetailItems);
        mRv_ad_money_detail.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_ad_money_detail.setAdapter(mAdMoneyDetailAdapter);

        mrl_ad_money_detail.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The network is checked here as well so the refresh header can be closed, because
                // getAdMoneyDetail's own check returns without touching the layout.
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_ad_money_detail.finishRefreshing();
                    return;
                }
                // Refresh always restarts from page 1, and the refresh-state response clears the
                // old items before adding this page.
                mCurrentPage = 1;
                getAdMoneyDetail(ConstantTag.mRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_ad_money_detail.finishLoadmore();
                    return;
                }
                // The page is advanced before the request. On an error or a non-200 code the
                // callback steps it back, so the next load-more retries the same page.
                if (mHasMoreData) {
                    mCurrentPage++;
                    getAdMoneyDetail(ConstantTag.mLoadMore);
                } else {
                    mrl_ad_money_detail.finishLoadmore();
                }
            }
        });

        // The first load uses the normal state, which shows the blocking loading dialog instead of
        // a pull spinner.
        getAdMoneyDetail(ConstantTag.mNormal);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        // Taps that OtherUtil.isFastClick reports as too quick are ignored.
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
     * 获取广告金额明细
     * state: 21 下拉刷新, 22 加载更多, 23 首次加载
     */
    private void getAdMoneyDetail(int state) {
        // When offline the request is skipped with only a toast, so any spinner the caller opened
        // stays its job to close.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only the first load shows the dialog; refresh and load-more already show their own
        // indicators.
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }

        // The callback captures state, so each response knows which indicator to close and whether
        // to replace or append the items.
        OkHttpUtils.post()
                .url("https://api.app.example/api/moneyRecord")
                .addParams("accessToken", getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .build()
                .execute(new HttpCallBack<AdMoneyDetailResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        if (state == ConstantTag.mRefresh) {
                            mrl_ad_money_detail.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            // Undo the onLoadMore increment so the counter points at the last page
                            // actually loaded, e.g. page 2 loaded, page 3 requested and failed,
                            // back to 2.
                            mCurrentPage--;
                            mrl_ad_money_detail.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(AdMoneyDetailResultBean adMoneyDetailResultBean, int id) {
                        // Indicators are closed before the code is checked, so they stop for both
                        // success and server-side errors.
                        if (state == ConstantTag.mRefresh) {
                            mrl_ad_money_detail.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_ad_money_detail.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        if (adMoneyDetailResultBean.getCode() == 200) {
                            AdMoneyDetailResultBean.AdMoneyDetailResult data = adMoneyDetailResultBean.getData();
                            List<AdMoneyDetailResultBean.AdMoneyDetailItem> items = data.getItems();
                            // Only refresh replaces the list. The normal and load-more states
                            // append, so the first load relies on the list starting empty.
                            if (state == ConstantTag.mRefresh) {
                                mAdMoneyDetailItems.clear();
                            }
                            mAdMoneyDetailItems.addAll(items);
                            mAdMoneyDetailAdapter.notifyDataSetChanged();

                            // E.g. with 3 total pages this is true after page 2 and the footer
                            // keeps offering more, but false after page 3, and later load-more
                            // gestures just close the footer.
                            mHasMoreData = mCurrentPage < data.getTotalPage();
                            mrl_ad_money_detail.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        } else {
                            if (state == ConstantTag.mLoadMore) {
                                // Roll the page back as in onError. Refresh and first load leave
                                // mCurrentPage at 1.
                                mCurrentPage--;
                            }
                            String msg = adMoneyDetailResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
