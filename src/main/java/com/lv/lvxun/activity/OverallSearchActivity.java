/*
 * Searches the user's friends, local chat messages and teams for one keyword, then shows all three
 * result lists through a single adapter. A search starts only from the keyboard's search action.
 * getContacts filters friends synchronously, then calls getChatRecord. Every outcome of the
 * asynchronous message search then calls getGroup, and every outcome of the team query hides the
 * loading dialog and refreshes the adapter. The three lists are shared with the adapter by
 * reference, and each is cleared at the start of its stage, so a new search replaces the previous
 * results. The loading dialog shown at the start stays up until the team query ends.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.OverallSearchAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OverallSearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.et_overall_search)
    public EditText mEt_overall_search;

    @BindView(R.id.iv_overall_search_clear)
    public ImageView mIv_overall_search_clear;

    @BindView(R.id.rv_overall_search)
    public RecyclerView mRv_overall_search;

    private OverallSearchAdapter mOverallSearchAdapter;

    /**
     * These three lists are handed to the adapter and filled in place by the search stages below.
     */
    private List<NimUserInfo> mNimUserInfos = new ArrayList<>();
    private List<MsgIndexRecord> mChatRecords = new ArrayList<>();
    private List<Team> mGroupChats = new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_overall_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        // Focus and a visible soft keyboard let the user type as soon as the screen opens. The
        // shared title bar is hidden, and the cancel view handles going back.
        mEt_overall_search.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mRl_title_bar.setVisibility(View.GONE);

        // The activity is both the editor action listener and the text watcher.
        mEt_overall_search.setOnEditorActionListener(this);
        mEt_overall_search.addTextChangedListener(this);

        mOverallSearchAdapter = new OverallSearchAdapter(mActivity, mNimUserInfos, mChatRecords, mGroupChats);
        mRv_overall_search.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_overall_search.setAdapter(mOverallSearchAdapter);
    }

    @OnClick({R.id.iv_overall_search_clear, R.id.tv_overall_search_cancel})
    public void click(View view) {
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_overall_search_clear: // 清空文字
                // Setting empty text fires onTextChanged, which hides the clear icon.
                mEt_overall_search.setText("");
                break;
            case R.id.tv_overall_search_cancel: // 返回
                OtherUtil.hideKeyBoard(mActivity, mEt_overall_search);
                finish();
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the field holds text.
        mIv_overall_search_clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search. Other actions return false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity, mEt_overall_search);
            String keyword = mEt_overall_search.getText().toString().trim();
            // The keyword is trimmed, so input of spaces only counts as empty.
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入关键字");
                return false;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return false;
            }
            // The adapter receives the keyword before the result lists are refilled.
            mOverallSearchAdapter.setSearchKeyword(keyword);
            getContacts(keyword);
            return true;
        }
        return false;
    }

    private void getContacts(String keyword) {
        mLoadingUtil.showLoading();
        mNimUserInfos.clear();
        // Friend accounts are turned into user info in one synchronous call. The match that
        // follows is a case-sensitive substring test, so "Li" matches "Lily" but not "lily".
        List<String> nimUserNames = NIMClient.getService(FriendService.class).getFriendAccounts();
        List<NimUserInfo> nimUserInfos = NIMClient.getService(UserService.class).getUserInfoList(nimUserNames);
        if (nimUserInfos != null && nimUserInfos.size() > 0) {
            for (int i = 0; i < nimUserInfos.size(); i++) {
                NimUserInfo nimUserInfo = nimUserInfos.get(i);
                String userName = nimUserInfo.getName();
                Map<String, Object> extension = nimUserInfo.getExtensionMap();
                // duty and company are read from the user's extension map. If the map or a key is
                // missing, that field is simply not matched.
                String duty = extension == null ? null : (String) extension.get("duty");
                String company = extension == null ? null : (String) extension.get("company");
                // A user is added once if any of name, duty or company contains the keyword.
                if ((userName != null && userName.contains(keyword))
                        || (duty != null && duty.contains(keyword))
                        || (company != null && company.contains(keyword))) {
                    mNimUserInfos.add(nimUserInfo);
                }
            }
        }
        // The message search runs next, whether or not any friend matched.
        getChatRecord(keyword);
    }

    /**
     * 搜索聊天记录
     */
    private void getChatRecord(final String keyword) {
        mChatRecords.clear();
        NIMClient
                .getService(LuceneService.class)
                .searchAllSession(keyword, 3)
                .setCallback(new RequestCallback<List<MsgIndexRecord>>() {
                    @Override
                    public void onSuccess(List<MsgIndexRecord> msgIndexRecords) {
                        if (msgIndexRecords != null && msgIndexRecords.size() > 0) {
                            mChatRecords.addAll(msgIndexRecords);
                        }
                        // Every callback here continues to getGroup, so the chain always reaches
                        // the stage that hides the loading dialog.
                        getGroup(keyword);
                    }

                    @Override
                    public void onFailed(int i) {
                        showToast("聊天记录搜索失败");
                        getGroup(keyword);

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showToast("聊天记录搜索异常");
                        getGroup(keyword);
                    }
                });
    }

    /**
     * 获取群聊列表
     * 查询群列表后  需要按照输入的内容进行匹配
     * @param keyword
     */
    private void getGroup(final String keyword) {
        mGroupChats.clear();
        NIMClient
                .getService(TeamService.class)
                .queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> teams) {
                        // The dialog is hidden first, since this is the last stage of the chain.
                        mLoadingUtil.hideHintDialog();
                        if (teams != null && teams.size() > 0) {
                            for (int i = 0; i < teams.size(); i++) {
                                Team team = teams.get(i);
                                String teamName = team.getName();
                                // Teams are kept when their name contains the keyword, with the
                                // same case-sensitive substring test as friends.
                                if (teamName.contains(keyword)) {
                                    mGroupChats.add(team);
                                }
                            }
                        }
                        // The empty-result toast appears only when all three lists are empty after
                        // the team stage.
                        if (mNimUserInfos.size() == 0 && mChatRecords.size() == 0 && mGroupChats.size() == 0) {
                            showToast("无搜索结果，换个词试试");
                        }
                        mOverallSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int i) {
                        // On failure the team list stays empty, because it was cleared before the
                        // query. The friend and message results are still shown.
                        mLoadingUtil.hideHintDialog();
                        showToast("搜索群聊列表失败");
                        mOverallSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        mLoadingUtil.hideHintDialog();
                        showToast("搜索群聊列表异常");
                        mOverallSearchAdapter.notifyDataSetChanged();
                    }
                });
    }
}
