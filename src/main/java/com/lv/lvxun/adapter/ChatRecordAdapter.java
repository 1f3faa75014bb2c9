/*
 * Lists chat-search results as RecyclerView rows, one per MsgIndexRecord, each showing how many
 * messages matched plus the session's name and avatar. For a P2P session the name, company and
 * duty come from the NIM UserService. For a team session the name comes from the UIKit team
 * provider, and a fixed group avatar is shown. Tapping a row opens ChatRecordDetailActivity with
 * the keyword, session id and session type value. The isShowAll flag set at construction decides
 * whether all records are listed or only the first three.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.ChatRecordDetailActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class ChatRecordAdapter extends RecyclerView.Adapter<ChatRecordAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;

    /**
     * The click listeners read this field when tapped, not when bound, so setSearchKeyword changes
     * what rows already on screen send.
     */
    private String mSearchKeyword;
    /**
     * When false, getItemCount caps the list at three rows.
     */
    private boolean mIsShowAll;

    private List<MsgIndexRecord> mChatRecords;

    public ChatRecordAdapter(BaseActivity activity, String searchKeyword, List<MsgIndexRecord> queryMessageListExRecords, boolean isShowAll) {
        mActivity = activity;
        mIsShowAll = isShowAll;
        mLayoutInflater = LayoutInflater.from(mActivity);

        mSearchKeyword = searchKeyword;
        mChatRecords = queryMessageListExRecords;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.contacts_chat_record_group_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MsgIndexRecord msgIndexRecord = mChatRecords.get(position);

        // The number of matching messages in this session; it fills the info line as a colored
        // number inside the fixed text.
        int count = msgIndexRecord.getCount();

        final SessionTypeEnum sessionType = msgIndexRecord.getSessionType();
        // The numeric value is read now because the bundle passes the session type as an int.
        final int sessionTypeValue = sessionType.getValue();

        final String sessionId = msgIndexRecord.getSessionId();

        //消息条数
        holder.tv_contacts_chat_record_group_info.setText(Html.fromHtml("共<font color=\"#6AB56D\">" + count + "</font>条记录"));

        if (sessionType == SessionTypeEnum.P2P) {

            //查询用户个人信息
            NimUserInfo personInfo = NIMClient.getService(UserService.class).getUserInfo(sessionId);
            // When no user info comes back, the row shows the session id and no avatar.
            if (personInfo != null) {
                //昵称
                String name = personInfo.getName();
                String headUrl = personInfo.getAvatar();

                //拓展字段(职位，公司，行业等)
                Map<String, Object> extensionMap = personInfo.getExtensionMap();
                // The extension map may be missing, and then both duty and company stay null.
                String duty = extensionMap != null ? (String) extensionMap.get("duty") : null;
                String company = extensionMap != null ? (String) extensionMap.get("company") : null;

                //头像
                GlideUtil.displayCirclrImage(mActivity, headUrl, holder.iv_contacts_chat_record_group_headpic);

                // Company names longer than mCompanyNameMaxLength are cut to that length and
                // followed by "...". For example, if the limit were 6, a 10-character company
                // would keep its first 6 characters.
                if (company != null && company.length() > ConstantTag.mCompanyNameMaxLength) {
                    holder.tv_contacts_chat_record_group_title.setText(name + "-" + company.substring(0, ConstantTag.mCompanyNameMaxLength) + "..." + "-" + duty);
                } else {
                    holder.tv_contacts_chat_record_group_title.setText(name + "-" + company + "-" + duty);
                }
            } else {
                GlideUtil.displayCirclrImage(mActivity, null, holder.iv_contacts_chat_record_group_headpic);
                holder.tv_contacts_chat_record_group_title.setText(sessionId);
            }
        } else if (sessionType == SessionTypeEnum.Team) {

            //群头像
            GlideUtil.displayCirclrImage(mActivity, R.drawable.nim_avatar_group, holder.iv_contacts_chat_record_group_headpic);

            // If the provider has no team for this id, the title falls back to the session id
            // itself.
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            holder.tv_contacts_chat_record_group_title.setText(team != null ? team.getName() : sessionId);
        }

        holder.ll_contacts_chat_record_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("searchKeyword", mSearchKeyword);
                mBundle.putString("sessionId", sessionId);
                mBundle.putInt("sessionType", sessionTypeValue);
                mActivity.startActivity(ChatRecordDetailActivity.class, mBundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: with 5 records, false gives 3 rows and true gives 5; with 2 records, both give
        // 2.
        if (mIsShowAll) {
            return mChatRecords.size();
        } else {
            if (mChatRecords.size() > 3) {
                return 3;
            } else {
                return mChatRecords.size();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_contacts_chat_record_group_item)
        public LinearLayout ll_contacts_chat_record_group_item;

        @BindView(R.id.iv_contacts_chat_record_group_headpic)
        public ImageView iv_contacts_chat_record_group_headpic;

        @BindView(R.id.tv_contacts_chat_record_group_title)
        public TextView tv_contacts_chat_record_group_title;

        @BindView(R.id.tv_contacts_chat_record_group_info)
        public TextView tv_contacts_chat_record_group_info;

        public ViewHolder(View itemView) {
            super(itemView);
            // autoSize scales the row before ButterKnife binds the four fields below.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the keyword and rebinds no rows; each row uses the new value on its next tap.
     */
    public void setSearchKeyword(String mSearchKeyword) {
        this.mSearchKeyword = mSearchKeyword;
    }
}
