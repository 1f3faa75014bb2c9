/*
 * Shows another user's products in a paged list fetched by POST, with pull-to-refresh and
 * load-more. initData builds the adapter over a shared item list, wires the refresh layout and
 * starts the first request. Every fetch goes through getUserProduct, which sends the current page
 * number. The state it gets decides which progress indicator to close and whether the result
 * replaces or extends the list. mCurrentPage and mHasMoreData are shared between the refresh
 * callbacks and the response handler.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.UserProductAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.UserProductResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserProductActivity extends BaseActivity {
    @BindView(R.id.rv_user_product)
    public RecyclerView mRv_user_product;
    @BindView(R.id.mrl_user_product)
    public MyRefreshLayout mrl_user_product;
    /**
     * Read from the "id" extra and sent as friendId; also compared with the stored user id to
     * build isFriend.
     */
    private String mUserId;
    private UserProductAdapter mUserProductAdapter;
    /**
     * Starts false and is set only by a successful response, so load-more sends no request before
     * the first page arrives.
     */
    private boolean mHasMoreData;
    /**
     * Page index starting at 1; refresh resets it to 1, load-more advances it and failures step it
     * back.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter receives this same list, which is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<UserProductResultBean.UserProductItem> mUserProductItems = new ArrayList<>();

    @Override
    protected int initMyView() {return R.layout.activity_user_product;}

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        initTitleBarName("产品库");
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("id");
        // Passed to the adapter unchanged; it is null when the intent carries no such extra.
        String choiceNum = intent.getStringExtra("choiceNum");

        mUserProductAdapter = new UserProductAdapter(mActivity,true,mUserId,mUserProductItems,choiceNum);
        mRv_user_product.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_user_product.setAdapter(mUserProductAdapter);

        mrl_user_product.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // When offline the refresh animation is closed right away so it does not keep
                // spinning with no request behind it.
                if (!OtherUtil.isNetConnected(mActivity)) {showToast("网络无连接，请检查");mrl_user_product.finishRefreshing();return;}
                // Refresh restarts at page 1, and its response clears the list before adding
                // items.
                mCurrentPage = 1;
                getUserProduct(ConstantTag.mRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {showToast("网络无连接，请检查");mrl_user_product.finishLoadmore();return;}
                // With no more pages the footer is closed and the page number stays unchanged.
                if (!mHasMoreData) {mrl_user_product.finishLoadmore();return;}
                // Advanced before the request, and stepped back by onError or a non-200 code so a
                // retry asks for the same page; for example, page 2 becomes 3, fails, and returns
                // to 2.
                mCurrentPage++;
                getUserProduct(ConstantTag.mLoadMore);
            }
        });
        // The first load uses the normal state, the only one that shows the loading dialog.
        getUserProduct(ConstantTag.mNormal);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        // Returns early when OtherUtil.isFastClick reports a quick repeat click.
        if (OtherUtil.isFastClick()) {return;}
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    // state: 21 = pull-to-refresh, 22 = load more, 23 = first load
    private void getUserProduct(final int state) {
        // For the first load, nothing has been shown yet when offline, so returning here needs no
        // cleanup.
        if (!OtherUtil.isNetConnected(mActivity)) {showToast("网络无连接，请检查");return;}
        if (state == ConstantTag.mNormal) {mLoadingUtil.showLoading();}
        // isFriend is "1" when the viewed id equals the stored user id or the NIM friend service
        // reports a friend, and "0" otherwise.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/queryFriendProduct")
                .addParams("accessToken",getAccessToken())
                .addParams("friendId", mUserId)
                .addParams("isFriend", SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID,"").equals(mUserId) || NIMClient.getService(FriendService.class).isMyFriend(mUserId) ? "1" : "0")
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .build()
                .execute(new HttpCallBack<UserProductResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("请求失败");
                        if (state == ConstantTag.mRefresh) {
                            mrl_user_product.finishRefreshing();
                        }else if (state == ConstantTag.mLoadMore) {
                            mCurrentPage--;
                            mrl_user_product.finishLoadmore();
                        }else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(UserProductResultBean resultBean, int i) {
                        // Indicators are closed before the code is checked, so they close for both
                        // success and error responses.
                        if (state == ConstantTag.mRefresh) {
                            mrl_user_product.finishRefreshing();
                        }else if (state == ConstantTag.mLoadMore) {
                            mrl_user_product.finishLoadmore();
                        }else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        if (resultBean.getCode() == 200) {
                            UserProductResultBean.UserProductResult list = resultBean.getList();
                            List<UserProductResultBean.UserProductItem> items = list.getItems();
                            // Refresh replaces the list; the first load and load-more append, and
                            // the first load appends to an empty list.
                            if (state == ConstantTag.mRefresh) {mUserProductItems.clear();}
                            mUserProductItems.addAll(items);
                            mUserProductAdapter.notifyDataSetChanged();

                            // For example, with currentPage 2 and totalPage 3 more data remains;
                            // at page 3 it does not, and the footer is told either way.
                            mHasMoreData = mCurrentPage < list.getTotalPage();
                            mrl_user_product.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        }else {
                            // On a non-200 code only load-more steps the page back, and the
                            // server's message is shown.
                            if (state == ConstantTag.mLoadMore) {mCurrentPage--;}
                            String message = resultBean.getMsg();
                            showToast(message);
                        }
                    }
                });
    }
}
