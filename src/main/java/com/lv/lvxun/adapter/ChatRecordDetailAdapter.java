/*
 * Shows message search hits as rows of sender avatar, sender title and message text with the
 * search keyword colored green, and opens the chat at the matched record when a row is tapped.
 * onCreateViewHolder inflates one row layout per holder, onBindViewHolder fills it from the
 * MsgIndexRecord at that position, and getItemCount follows the list passed to the constructor.
 * Sender details are fetched from the IM SDK's UserService on every bind, so a row shows whatever
 * user info is available at that moment.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class ChatRecordDetailAdapter extends RecyclerView.Adapter<ChatRecordDetailAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Keyword highlighted in each row's text; passed unchanged to OtherUtil.matcherSearchText.
     */
    private String mSearchKeyword;
    /**
     * Held by reference, not copied; if the caller changes this list, it must notify the adapter
     * so that getItemCount and binding stay in step.
     */
    private List<MsgIndexRecord> mChatRecords;

    public ChatRecordDetailAdapter(BaseActivity activity, String searchKeyword, List<MsgIndexRecord> chatRecords) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(this.mActivity);
        mSearchKeyword = searchKeyword;
        mChatRecords = chatRecords;
    }

    @Override
    public ChatRecordDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.contacts_chat_record_group_item, parent, false);
        return new ChatRecordDetailAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChatRecordDetailAdapter.ViewHolder holder, int position) {
        MsgIndexRecord msgIndexRecordItem = mChatRecords.get(position);
        final IMMessage message = msgIndexRecordItem.getMessage();
        String account = message.getFromAccount();
        final SessionTypeEnum sessionType = msgIndexRecordItem.getSessionType();
        final String sessionId = msgIndexRecordItem.getSessionId();
        String context = msgIndexRecordItem.getText();
        // Highlights mSearchKeyword within the record text using the green color; the resulting
        // span replaces any text a recycled holder showed before.
        SpannableString spanText = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), context, mSearchKeyword);
        holder.tv_contacts_chat_record_group_info.setText(spanText);
        // If no user info comes back, the avatar and title are cleared.
        NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (nimUserInfo != null) {
            String userName = nimUserInfo.getName();
            String headPic = nimUserInfo.getAvatar();
            Map<String, Object> ext = nimUserInfo.getExtensionMap();
            // Duty and company come from the user's extension map; a missing map leaves both null
            // instead of throwing.
            String duty = ext != null ? (String) ext.get("duty") : null;
            String company = ext != null ? (String) ext.get("company") : null;
            GlideUtil.displayCirclrImage(mActivity, headPic, holder.iv_contacts_chat_record_group_headpic);
            // Long company names are cut to ConstantTag.mCompanyNameMaxLength characters plus an
            // ellipsis; e.g. with a limit of 4, user 'Ann', company 'Abcdefg' and duty 'CEO' give
            // 'Ann-Abcd...-CEO'.
            if (company != null && company.length() > ConstantTag.mCompanyNameMaxLength) {
                holder.tv_contacts_chat_record_group_title.setText(userName + "-" + company.substring(0, ConstantTag.mCompanyNameMaxLength) + "..." + "-" + duty);
            } else {
                holder.tv_contacts_chat_record_group_title.setText(userName + "-" + company + "-" + duty);
            }
        } else {
            // Both views must be cleared because holders are recycled; otherwise a row for an
            // unknown sender would keep the previous row's avatar and title.
            holder.iv_contacts_chat_record_group_headpic.setImageDrawable(null);
            holder.tv_contacts_chat_record_group_title.setText("");
        }
        // A new listener is set on every bind, so a tap uses this position's session and message
        // and replaces the listener from the holder's earlier use.
        holder.ll_contacts_chat_record_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionCustomization customization = new SessionCustomization();
                // Chat actions depend on the session kind: 1 for one-to-one and 2 for team
                // sessions; any other session type leaves customization.actions unset.
                if (sessionType == SessionTypeEnum.P2P) {
                    customization.actions = DataUtil.getSessionCustomization(1);
                } else if (sessionType == SessionTypeEnum.Team) {
                    customization.actions = DataUtil.getSessionCustomization(2);
                }
                // Opens the chat for the record's session, handing over the matched message;
                // finishPartActivitys on the application runs only after the chat start call
                // returns.
                NimUIKit.startChatting(mActivity, sessionId, sessionType, customization, message);
                mActivity.mLvXunApplication.finishPartActivitys();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChatRecords.size();
    }

    /**
     * Holder for one row; AutoUtils scales the layout before ButterKnife binds the four views, so
     * the fields are set from construction until unbinding.
     */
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
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
