/*
 * Shows the user's collection as a paged RecyclerView with pull-to-refresh and load-more. initData
 * builds the adapter over myCollectionItems, registers the refresh listener, then loads page 1.
 * getMyCollection posts the current page, and its state argument tells the callbacks which
 * indicator to close and whether to replace or append the items. mCurrentPage is advanced before a
 * load-more request and rolled back if it fails. mHasMoreData comes from the response's total page
 * count.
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
import com.lv.lvxun.adapter.MyCollectionAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.MyCollectionResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCollectionActivity extends BaseActivity
{
    @BindView(R.id.mrl_my_collection)
    public MyRefreshLayout mrl_my_collection;
    @BindView(R.id.rv_my_collection)
    public RecyclerView mRv_my_collection;

    private MyCollectionAdapter myCollectionAdapter;
    /**
     * List given to the adapter. It is only cleared and appended in place, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<MyCollectionResultBean.MyCollectionItem> myCollectionItems = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; a pull-to-refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * False until the first successful response, so a load-more before then only closes the
     * footer.
     */
    private boolean mHasMoreData;
    /**
     * Taken from the "choiceNum" extra and passed unchanged to the adapter; it is null when the
     * extra is absent.
     */
    private String mChoiceNum;

    @Override
    protected int initMyView()
    {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        initTitleBarName("我的收藏");
        mLvXunApplication.addPartActivity(this);

        Intent intent = getIntent();
        mChoiceNum = intent.getStringExtra("choiceNum");

        myCollectionAdapter = new MyCollectionAdapter(mActivity, true, myCollectionItems, mChoiceNum);
        mRv_my_collection.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_my_collection.setAdapter(myCollectionAdapter);

        mrl_my_collection.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout)
            {
                super.onRefresh(refreshLayout);

                if (!OtherUtil.isNetConnected(mActivity))
                {
                    showToast("网络无连接，请检查");
                    // The refresh indicator must be closed on this early return, or it would keep
                    // spinning.
                    mrl_my_collection.finishRefreshing();
                    return;
                }

                mCurrentPage = 1;
                getMyCollection(ConstantTag.mRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout)
            {
                super.onLoadMore(refreshLayout);

                if (!OtherUtil.isNetConnected(mActivity))
                {
                    showToast("网络无连接，请检查");
                    mrl_my_collection.finishLoadmore();
                    return;
                }

                // When the last response said no pages remain, the footer is closed without
                // sending a request.
                if (!mHasMoreData)
                {
                    mrl_my_collection.finishLoadmore();
                    return;
                }

                // The page is incremented before the request and decremented in the callbacks on
                // failure. For example, with page 2 loaded and totalPage 3, a load-more asks for
                // page 3; if it errors, mCurrentPage returns to 2.
                mCurrentPage++;
                getMyCollection(ConstantTag.mLoadMore);
            }
        });

        // The first load uses mNormal, the only state that shows the loading dialog.
        getMyCollection(ConstantTag.mNormal);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view)
    {
        if (OtherUtil.isFastClick()) return;

        switch (view.getId())
        {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
        }

    }

    //自定义方法
    private void getMyCollection(final int state)
    {
        // The refresh and load-more paths have already checked the network and closed their
        // indicators, so this check mainly covers the first load.
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");

            return;
        }

        // Refresh and load-more show their own layout indicators instead of the dialog.
        if (state == ConstantTag.mNormal)
        {
            mLoadingUtil.showLoading();
        }

        OkHttpUtils.post().url("https://api.travel.example/api/collectionProductList")
                .addParams("accessToken", getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .build().execute(new HttpCallBack<MyCollectionResultBean>()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                showToast("请求失败");

                if (state == ConstantTag.mRefresh)//下拉刷新
                {
                   mrl_my_collection.finishRefreshing();
                }else if (state == ConstantTag.mLoadMore)//加载更多
                {
                    mrl_my_collection.finishLoadmore();
                    // Undoing the increment makes the next load-more request the same page again.
                    mCurrentPage--;
                }else if (state == ConstantTag.mNormal)//首次进入
                {
                    mLoadingUtil.hideHintDialog();
                }
            }

            @Override
            public void onResponse(MyCollectionResultBean response, int id)
            {
                // The indicator is closed before the code is checked, so it closes on both success
                // and server error.
                if (state == ConstantTag.mRefresh)//下拉刷新
                {
                    mrl_my_collection.finishRefreshing();
                }else if (state == ConstantTag.mLoadMore)//加载更多
                {
                    mrl_my_collection.finishLoadmore();
                }else if (state == ConstantTag.mNormal)//首次进入
                {
                    mLoadingUtil.hideHintDialog();
                }

                if (response.getCode() == 200)
                {
                    MyCollectionResultBean.MyCollectionResult data = response.getData();
                    List<MyCollectionResultBean.MyCollectionItem> items = data.getItems();

                    // A refresh replaces the list; the first load and load-more append to it.
                    if (state == ConstantTag.mRefresh)//下拉刷新
                    {
                        myCollectionItems.clear();
                    }

                    myCollectionItems.addAll(items);
                    myCollectionAdapter.notifyDataSetChanged();

                    // For example, page 2 of a totalPage of 3 gives true, while page 3 gives false
                    // and the footer is told there is no more data.
                    mHasMoreData = mCurrentPage < data.getTotalPage();
                    mrl_my_collection.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                }else
                {
                    // A non-200 load-more also rolls the page back, matching the onError path.
                    if (state == ConstantTag.mLoadMore) mCurrentPage--;
                    String msg = response.getMsg();

                    showToast(msg);
                }
            }
        });
    }
}
