/*
 * Shows the messages of one chat session that match a search keyword. The keyword, session id and
 * session type arrive as Intent extras. The keyword goes to the adapter for display, and also,
 * with the other two values, to LuceneService.searchSession. Results from that search are appended
 * to the list the adapter shares.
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
import com.lv.lvxun.adapter.ChatRecordDetailAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:聊天记录详情
 */
public class ChatRecordDetailActivity extends BaseActivity {

    @BindView(R.id.rv_chat_record_detail)
    public RecyclerView mRv_chat_record_detail;

    private ChatRecordDetailAdapter mChatRecordDetailAdapter;

    /**
     * Shared by reference with the adapter and filled only by the search callback.
     */
    private List<MsgIndexRecord> mChatRecords = new ArrayList<>();

    @Override
    protected int initMyView() {
        return R.layout.activity_chat_record_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initTitleBarName("聊天记录详情");

        // Registers this screen through addPartActivity, as ChoiceCityActivity and
        // ChoiceCountryActivity also do.
        mLvXunApplication.addPartActivity(this);

        final Intent intent = getIntent();
        String searchKeyword = intent.getStringExtra("searchKeyword");
        String sessionId = intent.getStringExtra("sessionId");
        // -1 is used when the Intent carries no sessionType extra.
        int sessionType = intent.getIntExtra("sessionType",-1);

        mChatRecordDetailAdapter = new ChatRecordDetailAdapter(mActivity,searchKeyword,mChatRecords);
        mRv_chat_record_detail.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_chat_record_detail.setAdapter(mChatRecordDetailAdapter);

        // Only P2P and Team are mapped back to the enum, so -1 or any other value leaves
        // sessionTypeEnum null for the search call.
        SessionTypeEnum sessionTypeEnum = null;
        if (sessionType == SessionTypeEnum.P2P.getValue()){
            sessionTypeEnum = SessionTypeEnum.P2P;
        }else if (sessionType == SessionTypeEnum.Team.getValue()){
            sessionTypeEnum = SessionTypeEnum.Team;
        }
        LuceneService service = NIMClient.getService(LuceneService.class);
        service.searchSession(searchKeyword, sessionTypeEnum, sessionId).setCallback(new RequestCallback<List<MsgIndexRecord>>() {
            @Override
            public void onSuccess(List<MsgIndexRecord> result) {
                // A null or empty result leaves the list empty and shows no message.
                if (result != null && result.size()>0){
                    mChatRecords.addAll(result);
                    mChatRecordDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code) {
                // On failure or exception only a toast is shown; the list stays empty.
                showToast("获取聊天记录失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("获取聊天记录异常");
            }
        });
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View v) {
        // isFastClick returns early on rapid repeated taps, in addition to the binding's
        // debouncing listener.
        if (OtherUtil.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.iv_title_bar_back) {
            finish();
        }
    }

}
