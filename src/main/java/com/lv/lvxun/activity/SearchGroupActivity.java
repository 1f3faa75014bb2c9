/*
 * Searches the user's teams by name, starting with a keyword passed in the launching intent and
 * re-running whenever the keyboard's search action fires. getGroup empties the shared mGroupChats
 * list and asks the NIM team service for the whole team list. It then keeps only the teams whose
 * name contains the keyword, so the filtering happens on the client. The adapter is built over
 * that same list instance, so each change to the list is followed by notifyDataSetChanged.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.GroupAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseActivity implements TextView.OnEditorActionListener,TextWatcher{
    @BindView(R.id.et_search_group)
    public EditText mEt_search_group;
    @BindView(R.id.iv_search_group_clear)
    public ImageView mIv_search_group_clear;
    @BindView(R.id.rv_search_group)
    public RecyclerView mRv_search_group;
    /**
     * Shared by reference with mGroupAdapter; it is only cleared and appended to, never replaced,
     * so the adapter always sees the current contents.
     */
    private List<Team> mGroupChats = new ArrayList<>();
    private GroupAdapter mGroupAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Hides the base activity's title bar; this screen's own search box and cancel button
        // stand in its place.
        mRl_title_bar.setVisibility(View.GONE);
        mEt_search_group.setOnEditorActionListener(this);
        mEt_search_group.addTextChangedListener(this);
        mLvXunApplication.addPartActivity(this);
        String searchKeyword = getIntent().getStringExtra("searchKeyword");
        // The text watcher was added just above, so this setText already fires onTextChanged and
        // shows the clear icon when the keyword is non-empty.
        mEt_search_group.setText(searchKeyword);
        // The adapter gets the initial keyword here; onEditorAction replaces it through
        // setSearchKeyword before each later query.
        mGroupAdapter = new GroupAdapter(mActivity,searchKeyword,mGroupChats, true);
        mRv_search_group.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_group.setAdapter(mGroupAdapter);
        // The first query uses the intent keyword as given, without the trim, empty-text and
        // network checks that onEditorAction applies.
        getGroup(searchKeyword);
    }
    @OnClick({R.id.tv_search_group_cancel, R.id.iv_search_group_clear})
    public void click(View view) {
        // Ignores a tap that OtherUtil.isFastClick reports as coming too soon after the previous
        // one.
        if(OtherUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search_group_cancel:
                OtherUtil.hideKeyBoard(mActivity, mEt_search_group);
                finish();
                break;
            case R.id.iv_search_group_clear:
                // Emptying the box fires onTextChanged, which hides this icon; the result list is
                // left unchanged.
                mEt_search_group.setText("");
                break;
        }
    }
    /**
     * Clears the list and redraws before the request so old matches disappear at once. The
     * callback then keeps teams by case-sensitive String.contains: keyword "abc" keeps "xabcy" but
     * drops "ab" and "ABC".
     */
    private void getGroup(String searchKeyword) {
        mGroupChats.clear();
        mGroupAdapter.notifyDataSetChanged();
        // Each of the three callbacks below closes this dialog with hideHintDialog.
        mLoadingUtil.showLoading();
        NIMClient.getService(TeamService.class).queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> param) {
                        mLoadingUtil.hideHintDialog();
                        // A null or empty team list shows the no-results toast; a non-empty list
                        // with no name matches leaves the list empty without a toast.
                        if(param != null && param.size() > 0){
                            for (int i = 0; i < param.size(); i++){
                                Team team = param.get(i);
                                if(team.getName().contains(searchKeyword)){
                                        mGroupChats.add(team);
                                }
                            }
                            mGroupAdapter.notifyDataSetChanged();
                        }else {
                            showToast("暂无搜索结果，换个词试试");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        mLoadingUtil.hideHintDialog();
                        showToast("搜索群聊列表失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        mLoadingUtil.hideHintDialog();
                        showToast("搜索群聊列表异常");
                    }
                });
    }
    @Override
    protected int initMyView() {
        return R.layout.activity_search_group;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; returning false elsewhere lets the editor apply its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity,mEt_search_group);
            String trim = mEt_search_group.getText().toString().trim();
            if(TextUtils.isEmpty(trim)){
                showToast("请输入关键字");
                return false;
            }
            if(!OtherUtil.isNetConnected(mActivity)){
                showToast("网络无连接，请检查");
                return false;
            }
            // The adapter's keyword is set before querying so the rows drawn from the new results
            // use the same keyword.
            mGroupAdapter.setSearchKeyword(trim);
            getGroup(trim);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // Shows the clear icon only while the box holds at least one character.
        mIv_search_group_clear.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
