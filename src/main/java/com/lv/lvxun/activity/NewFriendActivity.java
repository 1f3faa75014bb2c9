/*
 * Lists friend requests (AddFriend system messages) in a RecyclerView alongside each sender's user
 * info. getSystemMessage rebuilds the list from scratch on every onResume and every friend-change
 * notification: it clears the shared lists, pages through stored messages ten at a time, keeps
 * only the first message per sending account, and asks UserService for each page's user info
 * asynchronously. Each callback appends its page's messages and infos to the lists the adapter
 * reads, but only if no newer rebuild has started since, which mLoadGeneration tracks. The
 * observer registered in initData is removed in onDestroy.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.NewFriendAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

//新的朋友
public class NewFriendActivity extends BaseActivity {
    @BindView(R.id.rv_new_friend)
    public RecyclerView mRv_new_friend;

    private NewFriendAdapter mNewFriendAdapter;
    /**
     * Shared by reference with mNewFriendAdapter, so it is cleared and appended in place, never
     * replaced.
     */
    private List<SystemMessage> mSystemMessages = new ArrayList<>();//系统的消息
    private int mCurrentPage = 1;//当前页数
    /**
     * For example, a callback from rebuild 3 that arrives after rebuild 4 has started sees 3 != 4
     * and adds nothing.
     */
    private int mLoadGeneration = 0;//当前加载的序号，旧加载的回调不再写入列表
    /**
     * Accounts already taken during the current rebuild; any later message from the same account
     * is skipped, so each sender appears once.
     */
    private List<String> mHaveAccountSystemMsg = new ArrayList<>();//有了请求的好友账号
    /**
     * Also shared with the adapter; appended one page of results at a time alongside
     * mSystemMessages.
     */
    private List<NimUserInfo> mNimUserInfos = new ArrayList<>();

    private Observer<FriendChangedNotify> mFriendChangedNotifyObserver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //标题栏的名字
        initTitleBarName("新的朋友");

        //把当前的Activity加入到集合中
        mLvXunApplication.addPartActivity(this);

        mNewFriendAdapter = new NewFriendAdapter(mActivity, mSystemMessages, mNimUserInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRv_new_friend.setLayoutManager(linearLayoutManager);
        mRv_new_friend.setAdapter(mNewFriendAdapter);

        //好友改变的观察者
        mFriendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
            @Override
            public void onEvent(FriendChangedNotify friendChangedNotify) {
                //重置系统消息的未读数量为0
                NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                // A friend change triggers a full rebuild, which also re-checks which senders are
                // now friends.
                getSystemMessage();
            }
        };
        // true registers the observer; the matching false call in onDestroy removes the same
        // instance.
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, true);
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_new_friend;
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        //防止多次点击
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置系统消息的未读数量为0
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        // Reloads on every resume, after clearing the unread count.
        getSystemMessage();
    }

    //获取系统消息
    private void getSystemMessage() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        // Resetting the page and all three lists makes each call a full rebuild rather than an
        // append.
        mCurrentPage = 1;
        mHaveAccountSystemMsg.clear();
        mNimUserInfos.clear();
        mSystemMessages.clear();
        // Bumping the generation makes callbacks still pending from any earlier rebuild discard
        // their results.
        mLoadGeneration++;

        mLoadingUtil.showLoading();

        List<SystemMessageType> systemMessageTypes = new ArrayList<>();
        //添加好友的类型
        systemMessageTypes.add(SystemMessageType.AddFriend);
        //分页拿到系统消息
        //每页显示的数量
        int perPageCount = 10;
        List<SystemMessage> systemMessageList;
        do {
            List<String> accountList = new ArrayList<>();
            List<SystemMessage> systemMessages1 = new ArrayList<>();
            // Offset is (page - 1) * 10; for example page 3 reads up to 10 messages starting at
            // offset 20.
            systemMessageList = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(systemMessageTypes, (mCurrentPage - 1) * perPageCount, perPageCount);
            for (int i = 0; i < systemMessageList.size(); i++) {
                SystemMessage systemMessage = systemMessageList.get(i);
                // The query's order decides which message per account is kept: the first one seen.
                if (!mHaveAccountSystemMsg.contains(systemMessage.getFromAccount())) {
                    mHaveAccountSystemMsg.add(systemMessage.getFromAccount());
                    //已是好友，则设置状态为已通过
                    if (NIMClient.getService(FriendService.class).isMyFriend(systemMessage.getFromAccount())) {
                        // Marks the request as passed when the sender is already a friend, so the
                        // row reflects the current relation.
                        systemMessage.setStatus(SystemMessageStatus.passed);
                    }
                    accountList.add(systemMessage.getFromAccount());
                    systemMessages1.add(systemMessage);
                }
            }

            // One fetch per page; a page whose messages were all repeats still calls with empty
            // lists.
            getUserInfo(systemMessages1, accountList);
            mCurrentPage++;
        } while (systemMessageList.size() >= perPageCount);

        // The loading dialog hides once every page has been queried, while fetchUserInfo callbacks
        // may still be pending.
        mLoadingUtil.hideHintDialog();
    }

    //获取NimUserInfo
    private void getUserInfo(final List<SystemMessage> systemMessages, List<String> accountList) {
        // Captured per request so the callback can tell whether it still belongs to the current
        // rebuild.
        final int generation = mLoadGeneration;
        NIMClient.getService(UserService.class).fetchUserInfo(accountList)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfos) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // Messages and infos are added together and only on success; on failure or
                        // exception that page's messages are left out.
                        mSystemMessages.addAll(systemMessages);
                        mNimUserInfos.addAll(nimUserInfos);
                        mNewFriendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int i) {
                        showToast("请求失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showToast("请求异常");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消好友变化的监听
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, false);
    }
}
