/*
 * Lets the user pick friends from an alphabetical list and create a normal team chat from them.
 * initData wires the letter index bar and the adapter to mNimUserInfoNameOrderBeans, then
 * getFriens fills and sorts that list from the NIM friend and user services. A touch on the index
 * bar goes through onChage, which shows the letter briefly through showWord and scrolls to the
 * first name whose pinyin starts with that letter. The done button calls commit, which needs a
 * group name and at least two checked friends. On success commit opens the new team's session and
 * calls the application's finishPartActivitys.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.StartGroupChatAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NimUserInfoNameOrderBean;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.lv.lvxun.utils.QuickIndexBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起群聊
 */
public class StartGroupChatActivity extends BaseActivity implements QuickIndexBar.OnTouchIndexChangeListener {
    @BindView(R.id.tv_start_group_chat_word)
    public TextView mTv_start_group_chat_word;
    @BindView(R.id.qib_start_group_chat)
    public QuickIndexBar mQib_start_group_chat;
    @BindView(R.id.rv_start_group_chat)
    public RecyclerView mRv_start_group_chat;
    @BindView(R.id.et_start_group_chat_name)
    public EditText mEt_start_group_chat_name;

    /**
     * Filled and sorted in place by getFriens, scanned by onChage for scrolling and by commit for
     * checked accounts; the same list object is handed to the adapter.
     */
    private List<NimUserInfoNameOrderBean> mNimUserInfoNameOrderBeans = new ArrayList<>();//好友信息集合
    /**
     * Created on the main thread, so the hide runnable posted by showWord runs there; a single
     * handler lets showWord cancel a pending hide before scheduling a new one.
     */
    private Handler mHandler = new Handler();//和UI线程关联的handler

    private StartGroupChatAdapter mStartGroupChatAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_start_group_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("发起群聊");

        mTv_title_bar_right_menu.setTextColor(getResources().getColor(R.color.green));
        initTitleBarRightMenu("完成");

        // Registers this screen with the application; commit's success path later calls
        // finishPartActivitys on the same application object.
        mLvXunApplication.addPartActivity(this);

        List<String> peopleList = DataUtil.getPinYin();
        mQib_start_group_chat.setIndexArr(peopleList);//设置A~Z字母条目
        mQib_start_group_chat.setOnTouchIndexChangeListener(this);//设置监听

        // The adapter must exist before getFriens runs, because getFriens calls
        // notifyDataSetChanged on it whenever profiles are found.
        mStartGroupChatAdapter = new StartGroupChatAdapter(mActivity, mNimUserInfoNameOrderBeans);
        mRv_start_group_chat.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_start_group_chat.setAdapter(mStartGroupChatAdapter);

        //获取好友列表
        getFriens();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right_menu})
    public void click(View view) {
        // Any click for which OtherUtil.isFastClick returns true is ignored.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_title_bar_right_menu://完成
                commit();
                break;
        }
    }

    /**
     * 快速索引回调
     */
    @Override
    public void onChage(String word) {
        showWord(word);

        //根据快速索引的字母来匹配具有相同拼音的名称，从而获取该名称所在的位置，自动滚动
        for (int i = 0; i < mNimUserInfoNameOrderBeans.size(); i++) {
            // Takes the first character of the name's pinyin; if getPinYin returns a string
            // starting with "Z", info is "Z" and matches the index letter "Z". The loop returns at
            // the first match, so the earliest such row is used; with no match nothing scrolls.
            String info = PinYinUtils.getPinYin(mNimUserInfoNameOrderBeans.get(i).getName()).substring(0, 1);
            if (word.equals(info)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv_start_group_chat.getLayoutManager();//获取布局管理器
                // Offset 0 puts the matched row at the very top of the list rather than merely
                // bringing it into view.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * 显示快速索引字母悬浮提示窗Toast 悬浮在屏幕中央的字母
     */
    protected void showWord(String word) {
        mTv_start_group_chat_word.setText(word);//设置显示文字
        mTv_start_group_chat_word.setVisibility(View.VISIBLE);//设置该字母显示出来
        // 发送一个1秒的延时消息，1s后还需要将这个字母给隐藏掉
        mHandler.removeCallbacksAndMessages(null);//移除前面所有的延时消息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTv_start_group_chat_word.setVisibility(View.GONE);
            }
        }, 1 * 1000);
    }

    /**
     * 获取好友列表
     */
    private void getFriens() {
        // With no network the list stays empty and only a toast is shown; nothing here retries
        // later.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        FriendService friendService = NIMClient.getService(FriendService.class);//获取所有好友帐号
        // Both service calls return their results directly, so the list is built on the calling
        // thread without a callback.
        List<String> friendAccounts = friendService.getFriendAccounts();

        UserService userService = NIMClient.getService(UserService.class);//获取好友的用户资料
        List<NimUserInfo> userInfoList = userService.getUserInfoList(friendAccounts);
        if (userInfoList != null && userInfoList.size() > 0) {
            for (int i = 0; i < userInfoList.size(); i++) {
                NimUserInfo nimUserInfo = userInfoList.get(i);
                String avatar = nimUserInfo.getAvatar();
                String name = nimUserInfo.getName();
                String account = nimUserInfo.getAccount();
                Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
                // A key missing from the extension map gives null for duty or company, which is
                // passed on to the bean as is.
                String duty = (String) extensionMap.get("duty");
                String company = (String) extensionMap.get("company");
                NimUserInfoNameOrderBean nimUserInfoNameOrderBean = new NimUserInfoNameOrderBean(name, company, avatar, account, duty);
                mNimUserInfoNameOrderBeans.add(nimUserInfoNameOrderBean);

                // The list is re-sorted by the bean's natural order after each addition, so it is
                // in order before the adapter is notified.
                Collections.sort(mNimUserInfoNameOrderBeans);//排序
            }
            // Only reached when at least one profile was returned; an empty or null result leaves
            // the view unchanged.
            mStartGroupChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 群组创建请求
     */
    private void commit() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Trimmed so that a name of only spaces counts as empty and is refused.
        String groupChatName = mEt_start_group_chat_name.getText().toString().trim();// 群聊名称
        if (TextUtils.isEmpty(groupChatName)) {
            showToast("请输入群聊名称");
            return;
        }
        List<String> accountList = new ArrayList<>();// 被邀请人
        // Collects the account of every row whose isCheck is true, in list order.
        for (int i = 0; i < mNimUserInfoNameOrderBeans.size(); i++) {
            NimUserInfoNameOrderBean nimUserInfoNameOrderBean = mNimUserInfoNameOrderBeans.get(i);
            boolean isCheck = nimUserInfoNameOrderBean.isCheck();
            String account = nimUserInfoNameOrderBean.getAccount();
            if (isCheck) {
                accountList.add(account);
            }
        }
        // accountList holds only the checked friends, so exactly one checked friend gives size 1
        // and is refused; two is the minimum.
        if (accountList.size() <= 1) {
            showToast("至少添加两位成员组建群聊");
            return;
        }
        // 创建群
        HashMap<TeamFieldEnum, Serializable> teamField = new HashMap<>();// 创建群所需的信息
        teamField.put(TeamFieldEnum.Name, groupChatName);
        TeamService teamService = NIMClient.getService(TeamService.class);
        // Creates a normal team with only the name field set, an empty third argument and the
        // checked accounts; the outcome arrives through the callback.
        teamService.createTeam(teamField, TeamTypeEnum.Normal, "", accountList).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult param) {
                // The new team's id is what startTeamSession needs to open its chat.
                Team team = param.getTeam();
                String teamId = team.getId();
                SessionCustomization options = new SessionCustomization();
                options.actions = DataUtil.getSessionCustomization(2);
                NimUIKit.startTeamSession(mActivity, teamId);
                mLvXunApplication.finishPartActivitys();
            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions only show a toast; the name and checked rows stay, so
                // the user can tap done again.
                showToast("创建群聊失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("创建群聊异常");
            }
        });
    }
}
