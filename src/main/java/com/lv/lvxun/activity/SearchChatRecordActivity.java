/*
 * Searches chat messages in every conversation for a keyword, using the IM SDK's full-text search.
 * The first search uses the "searchKeyword" extra from the Intent. Later searches start from the
 * keyboard's search action, after checks for empty input and network. Results go into
 * mChatRecords, the list given to ChatRecordAdapter, followed by notifyDataSetChanged to refresh
 * the RecyclerView. Typing only toggles the clear icon and never starts a search.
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
import com.lv.lvxun.adapter.ChatRecordAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchChatRecordActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {

    @BindView(R.id.et_search_chat_recoed)
    public EditText mEt_search_chat_recoed;
    @BindView(R.id.iv_search_chat_recoed_clear)
    public ImageView mIv_search_chat_recoed_clear;
    @BindView(R.id.rv_search_chat_record)
    public RecyclerView mRv_search_chat_record;

    /**
     * Given to the adapter at construction; getChatRecord clears and refills this same list before
     * each notifyDataSetChanged.
     */
    private List<MsgIndexRecord> mChatRecords = new ArrayList<>();
    private ChatRecordAdapter mChatRecordAdapter;

    @Override
    protected int initMyView() {
        return R.layout.activity_search_chat_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The shared title bar is hidden because this layout supplies its own search field and
        // cancel button.
        mRl_title_bar.setVisibility(View.GONE);
        mEt_search_chat_recoed.setOnEditorActionListener(this);
        mEt_search_chat_recoed.addTextChangedListener(this);
        mLvXunApplication.addPartActivity(this);

        String searchKeyword = getIntent().getStringExtra("searchKeyword");
        // setText runs after the TextWatcher is added, so onTextChanged sets the clear icon's
        // visibility for the incoming keyword.
        mEt_search_chat_recoed.setText(searchKeyword);
        mChatRecordAdapter = new ChatRecordAdapter(mActivity, searchKeyword, mChatRecords, true);
        mRv_search_chat_record.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_chat_record.setAdapter(mChatRecordAdapter);

        // Unlike the editor action, this first search runs without the empty-keyword and network
        // checks.
        getChatRecord(searchKeyword);
    }

    @OnClick({R.id.iv_search_chat_recoed_clear, R.id.tv_search_chat_recoed_cancel})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_chat_recoed_clear:
                mEt_search_chat_recoed.setText("");
                break;
            case R.id.tv_search_chat_recoed_cancel:
                OtherUtil.hideKeyBoard(mActivity, mEt_search_chat_recoed);
                finish();
                break;
        }
    }

    private void getChatRecord(String searchKeyword) {
        // Old results are removed and the adapter notified before the request, so the list is
        // blank while loading; new rows arrive only in onSuccess.
        mChatRecords.clear();
        mChatRecordAdapter.notifyDataSetChanged();
        mLoadingUtil.showLoading();
        // 在所有会话中搜索包含关键字的消息。
        NIMClient.getService(LuceneService.class)
                .searchAllSession(searchKeyword, 100)
                .setCallback(new RequestCallback<List<MsgIndexRecord>>() {
                    @Override
                    public void onSuccess(List<MsgIndexRecord> msgIndexRecords) {
                        mLoadingUtil.hideHintDialog();
                        // A null or empty result shows the no-results toast and leaves the list
                        // empty.
                        if (msgIndexRecords != null && msgIndexRecords.size() > 0) {
                            mChatRecords.addAll(msgIndexRecords);
                            mChatRecordAdapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无搜索结果，换个词试试");
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        mLoadingUtil.hideHintDialog();
                        showToast("聊天记录搜索失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        mLoadingUtil.hideHintDialog();
                        showToast("聊天记录搜索异常");
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is handled; returning false for other actions and for
        // rejected input leaves default handling to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity, mEt_search_chat_recoed);
            String searchKeyword = mEt_search_chat_recoed.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                showToast("请输入关键字");
                return false;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return false;
            }
            // The adapter gets the new keyword before the search starts, so it holds the current
            // term when results arrive.
            mChatRecordAdapter.setSearchKeyword(searchKeyword);
            getChatRecord(searchKeyword);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hides the clear icon whenever the field is empty, including right after the clear button
        // sets empty text.
        mIv_search_chat_recoed_clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
