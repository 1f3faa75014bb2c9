/*
 * Shows the signed-in user's invoice history as a paged list with pull-to-refresh and load-more.
 * One method, getOpenInvoiceHis, does every fetch. The refresh listener, the load-more listener
 * and the first load all call it with a state, and that state picks which progress indicator to
 * close and whether the list is replaced or appended. mCurrentPage and mHasMoreData are shared
 * between the listeners and the response callback. Refresh resets the page to 1. Load-more
 * increments the page before the request, and the callback rolls it back on failure.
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
import com.lv.lvxun.adapter.OpenInvoiceHisAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.OpenInvoiceHisResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 开票历史
 */

public class OpenInvoiceHisActivity extends BaseActivity {

    @BindView(R.id.mrl_open_invoice_his)
    public MyRefreshLayout mrl_open_invoice_his;

    @BindView(R.id.rv_open_invoice_his)
    public RecyclerView mRv_open_invoice_his;

    private OpenInvoiceHisAdapter mOpenInvoiceHisAdapter;

    /**
     * The adapter gets this exact list instance. Results are added to it in place and then
     * announced with notifyDataSetChanged.
     */
    private List<OpenInvoiceHisResultBean.OpenInvoiceHisItem> mOpenInvoiceHisItems = new ArrayList<>();

    /**
     * Stays false until a successful response sets it, so a load-more attempted before the first
     * result just closes the footer.
     */
    private boolean mHasMoreData; // 是否还有更多数据
    /**
     * One-based page number sent as currentPage on the next request.
     */
    private int mCurrentPage = 1;


    @Override
    protected int initMyView() {
        return R.layout.activity_open_invoice_his;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("开票历史");
        mLvXunApplication.addPartActivity(this);

        mOpenInvoiceHisAdapter = new OpenInvoiceHisAdapter(mActivity, mOpenInvoiceHisItems);
        mRv_open_invoice_his.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_open_invoice_his.setAdapter(mOpenInvoiceHisAdapter);

        // Both callbacks must close their own indicator on every path, or the spinner stays
        // visible.
        mrl_open_invoice_his.setOnRefreshListener(new RefreshListenerAdapter() {
            /**
             * 下拉刷新
             * @param refreshLayout
             */
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_open_invoice_his.finishRefreshing();
                } else {
                    // The page resets before fetching, so the refreshed list starts again from
                    // page 1.
                    mCurrentPage = 1;
                    getOpenInvoiceHis(ConstantTag.mRefresh);
                }
            }

            /**
             * 加载更多
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_open_invoice_his.finishLoadmore();
                } else {
                    // No request is made past the last page. The footer is closed so the gesture
                    // ends.
                    if (!mHasMoreData) {
                        mrl_open_invoice_his.finishLoadmore();
                        return;
                    }

                    // Incremented before the request so the next page is fetched. For example,
                    // with page 2 of 3 loaded, this requests page 3.
                    mCurrentPage++;
                    getOpenInvoiceHis(ConstantTag.mLoadMore);
                }
            }
        });
        // 默认请求接口
        getOpenInvoiceHis(ConstantTag.mNormal);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        if (OtherUtil.isFastClick()) return;
        if (view.getId() == R.id.iv_title_bar_back) { // 返回
            finish();
        }
    }

    /**
     * state: 21 下拉刷新, 22 加载更多, 23 首次加载
     */
    private void getOpenInvoiceHis(final int state) {
        // When offline, the first load stops here before any loading dialog is shown, so nothing
        // has to be hidden.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only the first load uses the loading dialog. Refresh and load-more use the layout's own
        // indicators.
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }
        OkHttpUtils
                .post()
                .url("https://api.invoice-app.example/api/myInvoice")
                .addParams("accessToken", getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .build()
                .execute(new HttpCallBack<OpenInvoiceHisResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        // Each state closes only the indicator it opened.
                        if (state == ConstantTag.mRefresh) {
                            mrl_open_invoice_his.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            // Rolls the page back so the next load-more asks for the same page
                            // again. For example, a failed request for page 3 resets the page to
                            // 2.
                            mCurrentPage--;
                            mrl_open_invoice_his.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(OpenInvoiceHisResultBean openInvoiceHisResultBean, int id) {
                        // The indicator is closed before the result code is checked, so it closes
                        // for both success and error codes.
                        if (state == ConstantTag.mRefresh) {
                            mrl_open_invoice_his.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_open_invoice_his.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        // Code 200 is the success value. Any other code shows the server's message
                        // instead.
                        if (openInvoiceHisResultBean.getCode() == 200) {
                            OpenInvoiceHisResultBean.OpenInvoiceHisResult openInvoiceHisResult = openInvoiceHisResultBean.getData();
                            List<OpenInvoiceHisResultBean.OpenInvoiceHisItem> openInvoiceHisItems = openInvoiceHisResult.getItems();
                            // Only refresh drops the old rows. The first load appends to the list,
                            // which is still empty, and load-more appends after the rows already
                            // shown.
                            if (state == ConstantTag.mRefresh) {
                                mOpenInvoiceHisItems.clear();
                            }
                            mOpenInvoiceHisItems.addAll(openInvoiceHisItems);
                            mOpenInvoiceHisAdapter.notifyDataSetChanged();

                            // There is more data while the current page is below the total. For
                            // example, page 2 of 3 gives true, and page 3 of 3 gives false. The
                            // footer is told the same value.
                            mHasMoreData = mCurrentPage < openInvoiceHisResult.getTotalPage();
                            mrl_open_invoice_his.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        } else {
                            if (state == ConstantTag.mLoadMore) {
                                // An error code on load-more also rolls the page back, as in
                                // onError.
                                mCurrentPage--;
                            }
                            String msg = openInvoiceHisResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
