/*
 * Lists comment items fetched page by page for the current access token, with pull-to-refresh and
 * load-more, and lets the user reply to one through a CommentDf dialog. Setup waits in initData
 * until the fragment is visible and its activity is created, and runs once. It then loads page 1
 * and fetches the current user's info. getReceivedComment shares mCurrentPage, mHasMoreData and
 * mReceivedCommentItems with the refresh listener, and the adapter renders that same list. A reply
 * starts with an adapter item click, which stores the product id and sets up the dialog. It ends
 * in onCommentPublihClick, which posts the reply and writes its text into the clicked item.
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
import com.lv.lvxun.adapter.ReceivedCommentAdapter;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.PublishCommentResultBean;
import com.lv.lvxun.bean.ReceivedCommentResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.CommentDf;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReceivedCommentFragment extends BaseFragment implements CommentDf.OnCommentPublihClickListener, ReceivedCommentAdapter.OnReceivedCommentItemClickListener {
    @BindView(R.id.mrl_received_comment)
    public MyRefreshLayout mrl_received_comment;
    @BindView(R.id.rv_received_comment)
    public RecyclerView mRv_received_comment;
    private ReceivedCommentAdapter mReceivedCommentAdapter;
    /**
     * True when the last successful response's page was below the server's total page count. Load
     * more sends no request while this is false.
     */
    private boolean mHasMoreData;
    /**
     * 1-based page index sent as currentPage. onLoadMore raises it before a request, and a failed
     * load more lowers it again, so a retry asks for the same page.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter is given this same list instance. It is mutated here and then redrawn with
     * notifyDataSetChanged.
     */
    private List<ReceivedCommentResultBean.ReceivedCommentItem> mReceivedCommentItems = new ArrayList<>();
    /**
     * Together with mInitData, gates initData: this flag is set in onActivityCreated, and
     * mInitData makes the setup body run only once.
     */
    private boolean mActivityCreated;
    private boolean mInitData;
    /**
     * Filled by getUserInfo. A reply is refused while this is still null, for example when that
     * request failed.
     */
    private UserInfoResultBean.UserInfoBean mUserInfoBean;
    private CommentDf mCommentDf;
    /**
     * Product id of the item last clicked, sent as the id param when a reply is posted.
     */
    private String mProductId;

    @Override
    public View initView() {
        View view = mLayoutInflater
                .inflate(R.layout.received_comment_fragment_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivityCreated = true;
        // initData is checked again here because setup needs the activity. The flags inside it
        // turn extra calls into no-ops.
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        // mIsVisibleToUser comes from BaseFragment. All three conditions must hold, so a fragment
        // that is never shown does not touch the network.
        if (mIsVisibleToUser && mActivityCreated && !mInitData) {
            mInitData = true;
            mCommentDf = new CommentDf();
            mCommentDf.setOnCommentPublihClickListener(this);
            mReceivedCommentAdapter = new ReceivedCommentAdapter(mActivity, mReceivedCommentItems);
            mRv_received_comment.setLayoutManager(new LinearLayoutManager(mActivity));
            mRv_received_comment.setAdapter(mReceivedCommentAdapter);
            mReceivedCommentAdapter.setOnReceivedCommentItemClickListener(this);
            mrl_received_comment.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_received_comment.finishRefreshing();
                        return;
                    }
                    // Refresh restarts at page 1, and the refresh response then clears the list
                    // before adding items.
                    mCurrentPage = 1;
                    getReceivedComment(ConstantTag.mRefresh);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    if (!OtherUtil.isNetConnected(mActivity)) {
                        showToast("网络无连接，请检查");
                        mrl_received_comment.finishLoadmore();
                        return;
                    }
                    // With no further pages the footer is closed at once and no request is sent.
                    if (!mHasMoreData) {
                        mrl_received_comment.finishLoadmore();
                        return;
                    }
                    // The page is advanced before the request so that getReceivedComment sends the
                    // next index, e.g. 2 after the first page.
                    mCurrentPage++;
                    getReceivedComment(ConstantTag.mLoadMore);
                }
            });
            getReceivedComment(ConstantTag.mNormal);
            getUserInfo();
        }
    }

    // state: 21 pull-down refresh, 22 load more, 23 first load
    private void getReceivedComment(final int state) {
        // Returns before any UI state changes. The refresh and load-more callers have already
        // checked the connection and closed their own indicators.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only the first load uses the blocking loading dialog. Refresh and load more rely on the
        // layout's own indicators.
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }
        OkHttpUtils.post().url("https://api.travel.example/api/receiveComment")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage)).build()
                .execute(new HttpCallBack<ReceivedCommentResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        // Each state closes its own indicator. For load more, the page advanced by
                        // onLoadMore is also undone so the next attempt requests the same page.
                        if (state == ConstantTag.mRefresh) {
                            mrl_received_comment.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_received_comment.finishLoadmore();
                            mCurrentPage--;
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(ReceivedCommentResultBean bean, int id) {
                        if (state == ConstantTag.mRefresh) {
                            mrl_received_comment.finishRefreshing();
                        } else if (state == ConstantTag.mLoadMore) {
                            mrl_received_comment.finishLoadmore();
                        } else if (state == ConstantTag.mNormal) {
                            mLoadingUtil.hideHintDialog();
                        }
                        // A code other than 200 leaves the list untouched and shows the server's
                        // message. A failed load more also rolls the page back.
                        if (bean.getCode() == 200) {
                            ReceivedCommentResultBean.ReceivedCommentResult data = bean.getData();
                            List<ReceivedCommentResultBean.ReceivedCommentItem> items = data.getItems();
                            // Refresh replaces the list while the other states append, e.g. page 2
                            // adds its items after those of page 1.
                            if (state == ConstantTag.mRefresh) {
                                mReceivedCommentItems.clear();
                            }
                            mReceivedCommentItems.addAll(items);
                            // For example, page 2 of totalPage 3 gives true, while page 3 of 3
                            // gives false, and the footer is then told there is no more data.
                            mHasMoreData = mCurrentPage < data.getTotalPage();
                            mReceivedCommentAdapter.notifyDataSetChanged();
                            mrl_received_comment.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                        } else {
                            if (state == ConstantTag.mLoadMore) {
                                mCurrentPage--;
                            }
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });

    }

    /**
     * Sent right after the first page request. Both requests hide the same loading dialog, so it
     * closes when the first of the two finishes.
     */
    private void getUserInfo() {
        OkHttpUtils.post().url("https://api.travel.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken()).build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean bean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (bean.getCode() == 200) {
                            mUserInfoBean = bean.getData();
                        } else {
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onReceivedCommentItemClick(String mProductId, int firstCommentPosition, String toReplyId, String placeholder) {
        this.mProductId = mProductId;
        mCommentDf.setCommentId(toReplyId);
        mCommentDf.setEditTextHint("回复：" + placeholder);
        mCommentDf.setFirstCommentPosition(firstCommentPosition);
        mCommentDf.show(getFragmentManager(), "");
    }

    @Override
    public void onCommentPublihClick(final String content, String commentId, final int firstCommentPosition, int position) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        if (mUserInfoBean == null) {
            showToast("获取当前登录用户信息失败");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post().url("https://api.travel.example/api/addCommentReply")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", mProductId)
                .addParams("content", content)
                .addParams("commentId", OtherUtil.checkStr(commentId))
                .build()
                .execute(new HttpCallBack<PublishCommentResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(PublishCommentResultBean bean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (bean.getCode() == 200) {
                            // Only the local item at firstCommentPosition gets the reply text, and
                            // the page is not fetched again. The index refers to
                            // mReceivedCommentItems.
                            mReceivedCommentItems.get(firstCommentPosition).setReply_content(content);
                            mReceivedCommentAdapter.notifyDataSetChanged();
                        } else {
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

}
