/*
 * Lists zan items fetched page by page for the current access token, with pull-to-refresh and
 * load-more. initData does the setup once, and only when the fragment is visible and its activity
 * is created; it then loads page 1. The refresh listener and getReceivedZan share mCurrentPage,
 * mHasMoreData and mReceivedZanItems. The adapter renders that same list, so each successful
 * response mutates it and then calls notifyDataSetChanged.
 */
package com.lv.lvxun.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ReceivedZanAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.ReceivedZanResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReceivedZanFragment extends BaseFragment {
    @BindView(R.id.mrl_received_zan)
    public MyRefreshLayout mrl_received_zan;
    @BindView(R.id.rv_received_zan)
    public RecyclerView mRv_received_zan;
    private ReceivedZanAdapter mReceivedZanAdapter;
    /**
     * True when the last successful response's page was below the total page count. Load more
     * sends no request while this is false.
     */
    private boolean mHasMoreData;
    /**
     * 1-based page sent as currentPage. onLoadMore raises it before the request, and both failure
     * paths for load more lower it again.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter is given this same list instance, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<ReceivedZanResultBean.ReceivedZanItem> mReceivedZanItems = new ArrayList<>();
    private boolean mActivityCreated;
    private boolean mInitData;

    @Override
    public View initView() {
        View view = mLayoutInflater
                .inflate(R.layout.received_zan_fragment_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivityCreated = true;
        // Setup also needs mIsVisibleToUser from BaseFragment. The mInitData flag makes repeated
        // calls no-ops.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        if (mIsVisibleToUser && mActivityCreated && !mInitData) {
            mInitData = true;
            mReceivedZanAdapter = new ReceivedZanAdapter(mActivity, mReceivedZanItems);
            mRv_received_zan.setLayoutManager(new LinearLayoutManager(mActivity));
            mRv_received_zan.setAdapter(mReceivedZanAdapter);
            mrl_received_zan.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_received_zan.finishRefreshing();
                        return;
                    }
                    // Refresh restarts at page 1, and its response clears the list before adding
                    // items.
                    mCurrentPage = 1;
                    getReceivedZan(ConstantTag.mRefresh);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_received_zan.finishLoadmore();
                        return;
                    }
                    // No request is sent when the last response reported no further pages.
                    if (!mHasMoreData) {
                        mrl_received_zan.finishLoadmore();
                        return;
                    }
                    mCurrentPage++;
                    getReceivedZan(ConstantTag.mLoadMore);
                }
            });
            getReceivedZan(ConstantTag.mNormal);
        }
    }


    // state: 21 pull-down refresh, 22 load more, 23 first load
    private void getReceivedZan(final int state) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only the first load shows the blocking loading dialog. Refresh and load more use the
        // layout's own indicators.
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }
        OkHttpUtils.post().url("https://api.travel.example/api/receiveZan")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage)).build()
                .execute(new HttpCallBack<ReceivedZanResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        // Undoes the increment from onLoadMore so that a retry asks for the same
                        // page.
                        if (state == ConstantTag.mLoadMore) {
                            mCurrentPage--;
                        }
                        if (state == ConstantTag.mRefresh) {
                            mrl_received_zan.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_received_zan.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(ReceivedZanResultBean bean, int id) {
                        if (state == ConstantTag.mRefresh) {
                            mrl_received_zan.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_received_zan.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        if (bean.getCode() == 200) {
                            ReceivedZanResultBean.ReceivedZanBean data = bean.getData();
                            List<ReceivedZanResultBean.ReceivedZanItem> items = data.getItems();
                            // For example, a refresh with page 1 of 4 replaces the list and sets
                            // mHasMoreData to true. A load more of page 4 appends and sets it to
                            // false, which the footer then shows.
                            if (state == ConstantTag.mRefresh) {
                                mReceivedZanItems.clear();
                            }
                            mReceivedZanItems.addAll(items);
                            mReceivedZanAdapter.notifyDataSetChanged();
                            mHasMoreData = mCurrentPage < data.getTotalPage();
                            mrl_received_zan.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        } else {
                            // A code other than 200 keeps the list unchanged and, for load more,
                            // rolls the page back.
                            if (state == ConstantTag.mLoadMore) {
                                mCurrentPage--;
                            }
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

}
