/*
 * Shows one discover-page category as a paged list with pull-to-refresh and load-more. The
 * category string is sent as disType, so setFindType must run before data is requested. Setup
 * happens once, the first time the fragment is both visible and attached to a created activity.
 * After that, pulls, load-more and an address-update event all go through getFindTypeData, which
 * posts the current page and merges the results into the list behind the adapter. Each successful
 * response also pushes the unread message count up to the parent FindFragment.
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
import com.lv.lvxun.adapter.FindProductAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.FindTypeResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindTypeFragment extends BaseFragment {
    @BindView(R.id.mrl_find_type)
    public MyRefreshLayout mrl_find_type;
    @BindView(R.id.rv_find_type)
    public RecyclerView mRv_find_type;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<FindTypeResultBean.FindTypeItem> mFindTypeItems = new ArrayList<>();

    private String mFindType; // 发现界面分类类型
    private boolean mActivityCreated;
    /**
     * Guards initData so the adapter, the refresh listener and the first request are set up only
     * once.
     */
    private boolean mInitData;
    private FindProductAdapter mFindProductAdapter;

    /**
     * One-based page last requested; it is raised before a load-more and rolled back if that load
     * fails.
     */
    private int mCurrentPage = 1;// 页数
    /**
     * Whether the server reported pages beyond mCurrentPage; when false, load-more closes without
     * a request.
     */
    private boolean mHasMoreData;

    @Override
    public View initView() {
        // Inflated without a parent, so the root's layout attributes from find_type_fragment_view
        // are not applied here.
        return mLayoutInflater.inflate(R.layout.find_type_fragment_view, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initData so the activity-created half of its gate is met.
        mActivityCreated = true;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Both conditions are needed: the views and mActivity must exist, and the fragment must be
        // shown; mIsVisibleToUser comes from BaseFragment.
        if (mIsVisibleToUser && mActivityCreated && !mInitData) {
            mInitData = true;
            mFindProductAdapter = new FindProductAdapter(mActivity, mFindTypeItems);
            mRv_find_type.setLayoutManager(new LinearLayoutManager(mActivity));
            mRv_find_type.setAdapter(mFindProductAdapter);
            // 设置刷新控件监听器
            mrl_find_type.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Offline pulls end the refresh animation at once; otherwise the indicator
                    // would keep spinning with no request to stop it.
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_find_type.finishRefreshing();
                        return;
                    }
                    // Refresh restarts from page 1, but the old items are cleared only once the
                    // response succeeds.
                    mCurrentPage = 1;
                    getFindTypeData(ConstantTag.mRefresh);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_find_type.finishLoadmore();
                        return;
                    }
                    // Last page already loaded: close the footer without requesting.
                    if (!mHasMoreData) {
                        mrl_find_type.finishLoadmore();
                        return;
                    }
                    // Incremented before the request so currentPage names the next page; the error
                    // paths decrement it back.
                    mCurrentPage++;
                    getFindTypeData(ConstantTag.mLoadMore);
                }
            });
            // 获取数据
            getFindTypeData(ConstantTag.mNormal);
        }
    }

    /**
     * 设置发现类型
     */
    public void setFindType(String findType)
    {
        mFindType = findType;
    }

    @Override
    protected void onEventMainThread(BaseEventBean eventBean) {
        super.onEventMainThread(eventBean);
        // Acts only after setup, because before that the adapter is null and the first load will
        // fetch fresh data anyway.
        if (eventBean.getTag() == ConstantTag.mUpdateAddressSucc && mInitData) {
            mCurrentPage = 1;
            getFindTypeData(ConstantTag.mRefresh);
        }
    }

    /**
     * 获取数据
     * @param requestType 21 刷新，22 加载更多，23 首次加载
     */
    private void getFindTypeData(final int requestType) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only the first load shows the blocking loading dialog; refresh and load-more use the
        // layout's own indicators.
        if (requestType==ConstantTag.mNormal) mLoadingUtil.showLoading();
        OkHttpUtils.post().url("https://api.travelapp.example/api/discoverPage")
                .addParams("title", "")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .addParams("disType", mFindType)
                .build()
                .execute(new HttpCallBack<FindTypeResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        // Each request type ends its own indicator, and a failed load-more also
                        // undoes the page increment so the next attempt asks for the same page.
                        if (requestType == ConstantTag.mRefresh){
                            mrl_find_type.finishRefreshing();
                        }else if (requestType == ConstantTag.mLoadMore){
                            mCurrentPage--;
                            mrl_find_type.finishLoadmore();
                        }else if (requestType == ConstantTag.mNormal){
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(FindTypeResultBean response, int id) {
                        if (requestType == ConstantTag.mRefresh){
                            mrl_find_type.finishRefreshing();
                        }else if (requestType == ConstantTag.mLoadMore){
                            mrl_find_type.finishLoadmore();
                        }else if (requestType == ConstantTag.mNormal){
                            mLoadingUtil.hideHintDialog();
                        }
                        // Code 200 means success; any other code shows the server's message
                        // instead.
                        if (response.getCode() == 200) {
                            String unreadNum = response.getUnread_num();
                            FindTypeResultBean.FindTypeItemList list = response.getList();
                            List<FindTypeResultBean.FindTypeItem> items = list.getItems();
                            ((FindFragment)getParentFragment()).setUnReadMessageCount(unreadNum);
                            // Refresh replaces the list, while the first load and load-more
                            // append; for example, a load-more of page 2 adds its items after
                            // those of page 1.
                            if (requestType == ConstantTag.mRefresh){
                                mFindTypeItems.clear();
                            }
                            mFindTypeItems.addAll(items);
                            mFindProductAdapter.notifyDataSetChanged();
                            // For example, page 2 of totalPage 3 leaves more data, while page 3 of
                            // 3 ends it; the footer is told so it can show that nothing more
                            // remains.
                            mHasMoreData = mCurrentPage<list.getTotalPage();
                            mrl_find_type.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        }else {
                            // A rejected load-more also rolls the page number back.
                            if (requestType == ConstantTag.mLoadMore) {
                                mCurrentPage--;
                            }
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
