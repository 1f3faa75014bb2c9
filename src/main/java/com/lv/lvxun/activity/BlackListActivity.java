/*
 * Shows the accounts on the NIM friend blacklist in a vertical list and lets the user remove one
 * from it. initData builds the adapter over the shared mNimUserInfos list and registers this
 * activity as the adapter's remove-click listener. It then loads the list once through
 * getBlackList. A removal runs asynchronously through FriendService. Only on success is that row
 * deleted from the same list and the adapter refreshed, so the list and the adapter must keep
 * sharing one List instance.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.BlackListAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:黑名单管理
 */
public class BlackListActivity extends BaseActivity implements BlackListAdapter.OnBlackListItemMoveClickListener {

    @BindView(R.id.rv_black_list)
    public RecyclerView mRv_black_list;

    private BlackListAdapter mBlackListAdapter;
    /**
     * Shared by reference with the adapter, so every change here needs a notifyDataSetChanged call
     * before the RecyclerView redraws.
     */
    private List<NimUserInfo> mNimUserInfos = new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initTitleBarName("黑名单管理");

        // The adapter is created before getBlackList runs, so loaded users can be appended to the
        // list it already holds.
        mBlackListAdapter = new BlackListAdapter(mActivity,mNimUserInfos);
        mBlackListAdapter.setOnBlackListItemMoveClickListener(this);
        mRv_black_list.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        mRv_black_list.setAdapter(mBlackListAdapter);

        getBlackList();
    }

    @OnClick({ R.id.iv_title_bar_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_bar_back) {
            finish();
        }
    }

    /**
     * 获取黑名单
     */
    private void getBlackList() {
        // When offline nothing loads and the page stays empty; this load runs only from initData,
        // hence the toast asks the user to reopen the page.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请重新进入当前页面"+"重试");
        } else {
            // Both getBlackList and getUserInfoList return their lists directly rather than
            // through a callback, so no loading dialog is shown here.
            List<String> list = NIMClient.getService(FriendService.class).getBlackList();
            // An empty blacklist skips the user-info lookup and leaves the list empty.
            if (list.size()>0){
                List<NimUserInfo> nimUserInfos = NIMClient.getService(UserService.class).getUserInfoList(list);
                mNimUserInfos.addAll(nimUserInfos);
                mBlackListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 解除黑名单
     */
    @Override
    public void onBlackListItemMoveClick(final int position) {
        // When offline the entry is left in place and only a toast is shown.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请重试");
        } else {
            // This loading dialog is hidden in each of the three callback branches.
            mLoadingUtil.showLoading();
            // position indexes mNimUserInfos, the same list the adapter draws, so it resolves to
            // the tapped user's account.
            String account = mNimUserInfos.get(position).getAccount();
            NIMClient.getService(FriendService.class).removeFromBlackList(account)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            mLoadingUtil.hideHintDialog();
                            showToast("移出黑名单成功");
                            // 刷新列表
                            mNimUserInfos.remove(position);
                            // The row is removed only after the server confirms; for example,
                            // removing row 2 of 5 leaves 4 rows, with later rows shifted up by
                            // one.
                            mBlackListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(int code) {
                            // On failure or exception the list is not touched, so the row stays
                            // visible.
                            mLoadingUtil.hideHintDialog();
                            showToast("移出黑名单失败");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            mLoadingUtil.hideHintDialog();
                            showToast("移出黑名单异常");
                        }
                    });
        }
    }

}
