/*
 * Filters the user's friends by a keyword. The friend accounts and their IM user info are read
 * from the SDK without a callback. A friend is kept when its name, or the "duty" or "company"
 * value in its extension map, contains the keyword. Matches go into mNimUserInfos, the list given
 * to ContactsAdapter, before notifyDataSetChanged. A keyword from the Intent starts a search at
 * once; otherwise the field takes focus with the keyboard shown. Later searches come from the
 * keyboard's search action.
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
import com.lv.lvxun.adapter.ContactsAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchContactsActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    @BindView(R.id.et_search_contacts)
    public EditText mEt_search_contacts;
    @BindView(R.id.iv_search_contacts_clear)
    public ImageView mIv_search_contacts_clear;
    @BindView(R.id.rv_search_contacts)
    public RecyclerView mRv_search_contacts;

    /**
     * Given to the adapter at construction; getContacts clears and refills this same list.
     */
    private List<NimUserInfo> mNimUserInfos = new ArrayList<>();
    private ContactsAdapter mContactsAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_search_contacts;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRl_title_bar.setVisibility(View.GONE);
        mEt_search_contacts.setOnEditorActionListener(this);
        mEt_search_contacts.addTextChangedListener(this);
        mLvXunApplication.addPartActivity(this);

        String searchKeyword = getIntent().getStringExtra("searchKeyword");
        mEt_search_contacts.setText(searchKeyword);
        mContactsAdapter = new ContactsAdapter(mActivity, searchKeyword, mNimUserInfos, true);
        mRv_search_contacts.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_contacts.setAdapter(mContactsAdapter);

        // A non-empty keyword from the Intent is searched immediately; otherwise no search runs
        // and the user is prompted to type.
        if (!OtherUtil.checkStr(searchKeyword).equals("")) {
            mContactsAdapter.setSearchKeyword(searchKeyword);
            getContacts(searchKeyword);
        } else {
            //获取焦点
            mEt_search_contacts.requestFocus();
            //弹出软键盘
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @OnClick({R.id.iv_search_contacts_clear, R.id.tv_search_contacts_cancel})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_contacts_clear:
                mEt_search_contacts.setText("");
                break;
            case R.id.tv_search_contacts_cancel:
                OtherUtil.hideKeyBoard(mActivity, mEt_search_contacts);
                finish();
                break;
        }
    }

    /**
     * The lists are read directly, not through a callback, so the loading indicator is shown and
     * hidden within this one call.
     */
    private void getContacts(String searchKeyword) {
        mNimUserInfos.clear();
        mLoadingUtil.showLoading();
        FriendService friendService = NIMClient.getService(FriendService.class);
        // 获取好友列表。
        List<String> friends_accids = friendService.getFriendAccounts();
        // 获取云信信息。
        List<NimUserInfo> nimUserInfos = NIMClient.getService(UserService.class).getUserInfoList(friends_accids);
        // The no-results toast appears when there is no friend info at all, or when friends exist
        // but none match.
        if (nimUserInfos != null && nimUserInfos.size() > 0) {
            for (int index = 0; index < nimUserInfos.size(); index++) {
                NimUserInfo nimUserInfo = nimUserInfos.get(index);
                String nickName = nimUserInfo.getName();
                Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
                // A missing extension map leaves duty and company null, so only the name can
                // match.
                String duty = extensionMap == null ? null : (String) extensionMap.get("duty");
                String company = extensionMap == null ? null : (String) extensionMap.get("company");
                // contains is literal and case-sensitive: for keyword "Li", a friend named "Lily"
                // matches, but "lily" does not.
                if ((nickName != null && nickName.contains(searchKeyword))
                        || (duty != null && duty.contains(searchKeyword))
                        || (company != null && company.contains(searchKeyword))) {
                    mNimUserInfos.add(nimUserInfo);
                }
            }
            mLoadingUtil.hideHintDialog();
            mContactsAdapter.notifyDataSetChanged();
            // When friends exist but none match, the emptied list has already been pushed to the
            // adapter, so the old results are gone before the no-results toast shows.
            if (mNimUserInfos.isEmpty()) {
                showToast("暂无搜索结果，换个词试试");
            }
        } else {
            mLoadingUtil.hideHintDialog();
            showToast("暂无搜索结果，换个词试试");
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; empty input or no network shows a toast and returns
        // false without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity, mEt_search_contacts);
            String searchKeyword = mEt_search_contacts.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                showToast("请输入关键字");
                return false;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return false;
            }
            mContactsAdapter.setSearchKeyword(searchKeyword);
            getContacts(searchKeyword);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hides the clear icon whenever the field is empty, including after the clear button sets
        // empty text.
        mIv_search_contacts_clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
