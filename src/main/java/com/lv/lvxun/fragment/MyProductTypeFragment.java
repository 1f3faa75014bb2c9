/*
 * Shows one paged list of the user's products, with pull-to-refresh and load-more, and handles
 * delete and stick (pin to top) actions on those products. Setup is lazy: initData builds the
 * adapter, dialog and refresh listener once, and only after onActivityCreated has run while
 * mIsVisibleToUser is true. It then fetches page one. getMyProduct posts the page, type and
 * publish state, then replaces or appends items in the shared myProductItems list that the adapter
 * displays. Delete, stick and edit actions arrive as EventBus events in onEventMainThread. A
 * successful stick or unstick is posted back on the bus so that handlers can update their own
 * lists.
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
import com.lv.lvxun.adapter.MyProductTypeAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.HintDialogUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyProductTypeFragment extends BaseFragment implements HintDialogUtil.OnHintDialogCommitClickListener {
    @BindView(R.id.mrl_my_product_type)
    public MyRefreshLayout mrl_my_product_type;

    @BindView(R.id.rv_my_product_type)
    public RecyclerView mRv_my_product_type;

    /**
     * initData waits for this flag because it uses the bound views and mActivity.
     */
    private boolean mActivityCreated;

    /**
     * Guards the one-time setup in initData. The event handler and setProductPublishState also
     * check it, and they refetch only once the list exists.
     */
    private boolean mInitData;

    /**
     * Recomputed after each successful fetch as mCurrentPage < totalPage. For example, page 2 of 3
     * gives true and page 3 of 3 gives false. onLoadMore sends no request while this is false.
     */
    private boolean mHasMoreData;
    /**
     * A page number starting at 1, sent as currentPage. It is reset to 1 on each refresh, raised
     * before a load-more, and lowered again if that load fails.
     */
    private int mCurrentPage = 1;

    /**
     * Sent as the type parameter of every fetch. It stays 0 unless setMyProductType is called
     * before the fetch.
     */
    private int myProductType;
    /**
     * The adapter is built over this same list, so every fetch, delete and stick handler edits it
     * in place and then notifies the adapter.
     */
    private List<MyProductResultBean.MyProductItem> myProductItems = new ArrayList<>();
    private MyProductTypeAdapter myProductTypeAdapter;

    /**
     * Sent as tgType. It is null until setProductPublishState is first called.
     */
    private String mProductPublishState;

    /**
     * Saved when the delete event arrives and read later, when the confirm event comes back from
     * the dialog.
     */
    private String myDelProductId;

    private HintDialogUtil mHintDialogUtil;

    @Override
    public View initView() {
        return mLayoutInflater.inflate(R.layout.my_product_type_fragment_view, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivityCreated = true;

        // initData is retried here. If the visibility call came before the activity was ready,
        // that earlier call returned early.
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        // Both flags must be true, so whichever of visibility or onActivityCreated comes last is
        // the call that gets past here.
        if (!mIsVisibleToUser) return;

        if (!mActivityCreated) return;

        if (!mInitData) {
            mInitData = true;

            myProductTypeAdapter = new MyProductTypeAdapter(mActivity, myProductItems);
            mRv_my_product_type.setLayoutManager(new LinearLayoutManager(mActivity));
            mRv_my_product_type.setAdapter(myProductTypeAdapter);

            mHintDialogUtil = new HintDialogUtil(mActivity);
            mHintDialogUtil.setOnHintDialogCommitClickListener(this);

            mrl_my_product_type.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);

                    // The refresh header is finished even without a network, otherwise it would
                    // keep spinning.
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_my_product_type.finishRefreshing();
                        return;
                    }

                    // A refresh restarts at page 1. getMyProduct clears the list only for
                    // mRefresh.
                    mCurrentPage = 1;

                    getMyProduct(ConstantTag.mRefresh);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);

                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_my_product_type.finishLoadmore();
                        return;
                    }

                    // With no further pages, the footer is closed at once and no request is sent.
                    if (!mHasMoreData) {
                        mrl_my_product_type.finishLoadmore();
                        return;
                    }

                    // The page is raised before the request. Both failure paths in getMyProduct
                    // lower it again, so a retry asks for the same page.
                    mCurrentPage++;

                    getMyProduct(ConstantTag.mLoadMore);
                }
            });

            // The first load uses mNormal, which shows the loading dialog instead of a refresh
            // header.
            getMyProduct(ConstantTag.mNormal);
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);

        int tag = baseEventBean.getTag();

        switch (tag) {
            case ConstantTag.mProductEditSucc://刷新数据
                // Before setup the adapter does not exist yet, and the first load will fetch fresh
                // data anyway.
                if (mInitData) {
                    mCurrentPage = 1;
                    getMyProduct(ConstantTag.mRefresh);
                }
                break;
            case ConstantTag.mDelMyProduct:
                if (mHintDialogUtil == null) break;
                // The product id travels in the menu name of the PopMenuItemBean.
                myDelProductId = ((PopMenuItemBean) baseEventBean.getObject()).getMenuName();

                mHintDialogUtil.showHintDialog("提示", "确定删除该产品吗？", true, "删除", "取消", -1);
                break;
            case ConstantTag.mHintDialogDelClick:
                if (mHintDialogUtil == null) break;
                mHintDialogUtil.hideHintDialog();

                // Every item whose id matches gets a delete request. delMyProduct removes the item
                // by id in its callback and does not use the index.
                for (int i = 0; i < myProductItems.size(); i++) {
                    String productId = myProductItems.get(i).getId();
                    if (myDelProductId.equals(productId)) {
                        delMyProduct(i, myDelProductId);
                    }
                }
                break;
            case ConstantTag.mStickMyProduct:
                // stickMyProduct reads the matching item's current is_stick value to decide
                // whether to stick or unstick it.
                String myStickProductId = ((PopMenuItemBean) baseEventBean.getObject()).getMenuName();

                for (int i = 0; i < myProductItems.size(); i++) {
                    if (myStickProductId.equals(myProductItems.get(i).getId())) {
                        stickMyProduct(i, myStickProductId);
                    }
                }
                break;
            case ConstantTag.mExtensionSucc:
                // Here the product id comes from the bean's numeric id and the day count from its
                // menu name. The matching item is marked with is_generalize "1".
                PopMenuItemBean popMenuItemBean = (PopMenuItemBean) baseEventBean.getObject();
                String generalizeProductId = String.valueOf(popMenuItemBean.getId());
                String generalizeProductDay = popMenuItemBean.getMenuName();
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem item = myProductItems.get(i);
                    if (item.getId().equals(generalizeProductId)) {
                        item.setIs_generalize("1");
                        item.setDqDay(generalizeProductDay);

                        myProductTypeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case ConstantTag.mProductStickSucc://将置顶信息的跟新同步到所有的类型界面
                String toStickProductId = ((PopMenuItemBean) baseEventBean.getObject()).getMenuName();

                for (int i = 0; i < myProductItems.size(); i++) {
                    if (toStickProductId.equals(myProductItems.get(i).getId())) {
                        myProductItems.get(i).setIs_stick("1");

                        // Moves the item to the front. With [A,B,C] and C at i=2, add(0,C) gives
                        // [C,A,B,C] and remove(3) gives [C,A,B].
                        myProductItems.add(0, myProductItems.get(i));
                        myProductItems.remove(i + 1);
                    }
                }
                // The adapter can still be null if this event arrives before initData has run.
                if (myProductTypeAdapter != null) myProductTypeAdapter.notifyDataSetChanged();
                break;
            case ConstantTag.mProductCancelStickSucc://将取消置顶同步到所有的类型界面
                String toDelStickProductId = ((PopMenuItemBean) baseEventBean.getObject()).getMenuName();

                for (int i = 0; i < myProductItems.size(); i++) {
                    if (toDelStickProductId.equals(myProductItems.get(i).getId())) {
                        // Unsticking only resets the flag and leaves the item where it is.
                        myProductItems.get(i).setIs_stick("0");
                    }
                }
                if (myProductTypeAdapter != null) myProductTypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Read on every request, so it must be set before the first fetch to take effect.
     */
    public void setMyProductType(int myProductType) {
        this.myProductType = myProductType;
    }

    /**
     * The first call only stores the value. A later, different value replaces it and refetches
     * page 1 only after setup. Before setup the new value is not kept, so the first load still
     * sends the first value. Passing the same value again does nothing.
     */
    public void setProductPublishState(String productPublishState) {
        if (mProductPublishState == null) {
            mProductPublishState = productPublishState;
        } else if (!mProductPublishState.equals(productPublishState)) {
            if (mInitData) {
                mProductPublishState = productPublishState;

                mCurrentPage = 1;

                getMyProduct(ConstantTag.mRefresh);
            }
        }
    }

    /**
     * 21 下拉刷新，22 加载更多，23 首次加载（显示加载框）
     */
    private void getMyProduct(int fab) {
        // Without a network no request is sent. This path does not finish the refresh header or
        // the footer, which is why the listener callers check the network themselves first.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        // Only the first load shows the loading dialog. Refresh and load-more use the layout's own
        // indicators.
        if (fab == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }

        OkHttpUtils
                .post()
                .url("https://api.app-backend.example/api/queryMyProduct")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .addParams("type", String.valueOf(myProductType))
                .addParams("tgType", mProductPublishState)
                .build()
                .execute(new HttpCallBack<MyProductResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");

                        if (fab == ConstantTag.mRefresh) {
                            mrl_my_product_type.finishRefreshing();
                        } else if (fab == ConstantTag.mLoadMore) {
                            // A failed load-more undoes the page increment made in onLoadMore.
                            mCurrentPage--;
                            mrl_my_product_type.finishLoadmore();
                        } else if (fab == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(MyProductResultBean response, int id) {
                        // The matching indicator is stopped before the code is checked, so it also
                        // stops when the server returns an error code.
                        if (fab == ConstantTag.mRefresh) {
                            mrl_my_product_type.finishRefreshing();
                        } else if (fab == ConstantTag.mLoadMore) {
                            mrl_my_product_type.finishLoadmore();
                        } else if (fab == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }

                        if (response.getCode() == 200) {
                            MyProductResultBean.MyProductResult list = response.getList();

                            List<MyProductResultBean.MyProductItem> items = list.getItems();

                            if (fab == ConstantTag.mRefresh) {
                                // A refresh replaces the list, while the first load and load-more
                                // append to it.
                                myProductItems.clear();
                            }

                            myProductItems.addAll(items);

                            myProductTypeAdapter.notifyDataSetChanged();

                            mHasMoreData = mCurrentPage < list.getTotalPage();

                            // The footer is told whether more pages remain so it can show the end
                            // state.
                            mrl_my_product_type.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        } else {
                            // A rejected load-more also undoes its page increment. A rejected
                            // refresh keeps the old items.
                            if (fab == ConstantTag.mLoadMore) mCurrentPage--;
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 删除我的产品
     */
    private void delMyProduct(int pos, String productId) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();

        OkHttpUtils
                .post()
                .url("https://api.app-backend.example/api/deleteMyProduct")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", productId)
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
                        if (response.getCode() == 200) {
                            showToast("删除成功");

                            // The item is found by id rather than by pos, so the right one is
                            // removed even if the list changed while the request was running.
                            for (int i = 0; i < myProductItems.size(); i++) {
                                if (productId.equals(myProductItems.get(i).getId())) {
                                    myProductItems.remove(i);
                                    break;
                                }
                            }
                            myProductTypeAdapter.notifyDataSetChanged();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 我的产品置顶
     */
    private void stickMyProduct(int pos, String productId) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();

        // The item, its flag and its id are captured before the request. The callback updates this
        // same object, and status is the opposite of the current flag: "0" sends "1", and anything
        // else sends "0".
        final MyProductResultBean.MyProductItem myProductItem = myProductItems.get(pos);
        final String is_stick = myProductItem.getIs_stick();
        final String id = myProductItem.getId();

        OkHttpUtils
                .post()
                .url("https://api.app-backend.example/api/stickMyProduct")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", id)
                .addParams("status", is_stick.equals("0") ? "1" : "0")
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int requestId) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            if (is_stick.equals("0")) {
                                myProductItem.setIs_stick("1");

                                showToast("成功置顶");

                                // The id is placed in the menu name, which is where the
                                // mProductStickSucc and mProductCancelStickSucc cases read it. The
                                // tag arguments are passed as -1.
                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mProductStickSucc, new PopMenuItemBean(-1, -1, id)));
                            } else {
                                myProductItem.setIs_stick("0");

                                showToast("取消置顶成功");

                                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mProductCancelStickSucc, new PopMenuItemBean(-1, -1, id)));
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onHintDialogCommitClick(int tag) {
        // Confirming does not delete directly. It posts mHintDialogDelClick, and the event handler
        // then hides the dialog and deletes the product saved in myDelProductId. The tag is not
        // used.
        EventBus.getDefault().post(new BaseEventBean(ConstantTag.mHintDialogDelClick, null));
    }

    @Override
    public void onHintDialogCancelClick(int tag) {
        mHintDialogUtil.hideHintDialog();
    }
}
