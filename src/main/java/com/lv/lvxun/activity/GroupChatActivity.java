/*
 * Shows the teams the current user belongs to in a vertical list. initData reads two intent
 * extras, builds the adapter over the mTeams list and then asks the team service for the team
 * list. On success the teams are appended to mTeams and the adapter is notified. The "aim" extra
 * is stored only so it can be read back through getAim.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.GroupChatAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表
 */
public class GroupChatActivity extends BaseActivity {

    @BindView(R.id.rv_group_chat)
    public RecyclerView mRv_group_chat;

    private GroupChatAdapter mGroupChatAdapter;

    /**
     * Starts empty and is the list instance handed to the adapter; appending here and notifying is
     * how rows appear.
     */
    private List<Team> mTeams = new ArrayList<>();

    private int mAim;

    @Override
    protected int initMyView() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.initTitleBarName("群聊");
        mLvXunApplication.addPartActivity(this);

        Intent intent = this.getIntent();
        // Both extras are optional: choiceGroup defaults to false and aim to -1 when absent.
        boolean choiceGroup = intent.getBooleanExtra("choiceGroup", false);
        mAim = intent.getIntExtra("aim", -1);

        mGroupChatAdapter = new GroupChatAdapter(mActivity, mTeams, choiceGroup);
        mRv_group_chat.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_group_chat.setAdapter(mGroupChatAdapter);

        // Must run after the adapter is set, because its success callback notifies
        // mGroupChatAdapter.
        getMyJoinGroupChat();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void click(View view) {
        if (OtherUtil.isFastClick()) {//防止极短时间暴力点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 获取我加入的群聊
     */
    private void getMyJoinGroupChat() {
        // Without a network the query is skipped and the list stays empty.
        if (!OtherUtil.isNetConnected(mActivity)) {
            this.showToast("网络无连接，请检查");
            return;
        }

        NIMClient.getService(TeamService.class).queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> param) {
                        // Appends rather than replaces. Since the query runs once from initData,
                        // the list ends up holding the returned teams once.
                        mTeams.addAll(param);
                        mGroupChatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        showToast("获取群聊列表失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showToast("获取群聊列表异常");
                    }
                });
    }

    public int getAim() {
        return mAim;
    }
}
