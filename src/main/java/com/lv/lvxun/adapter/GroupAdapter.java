/*
 * Lists team chats that match a search, showing each team's name with the search keyword
 * highlighted in green and a fixed group avatar. Tapping a row opens that team's chat. When built
 * with isShowAll false, at most the first three teams are shown. setSearchKeyword only swaps the
 * keyword that later binds will use.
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
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference. getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<Team> mGroupChats;
    private String mSearchKeyword;
    /**
     * When false, getItemCount caps the row count at three.
     */
    private boolean mIsShowAll;

    public GroupAdapter(BaseActivity activity, String searchKeyword, List<Team> groupChats, boolean isShowAll) {
        mActivity = activity;
        mIsShowAll = isShowAll;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mSearchKeyword = searchKeyword;
        mGroupChats = groupChats;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, letting RecyclerView add the row while parent supplies the
        // layout params.
        View v = mLayoutInflater.inflate(R.layout.contacts_chat_record_group_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Team teamData = mGroupChats.get(position);
        String nameData = teamData.getName();
        final String id = teamData.getId();
        // OtherUtil.matcherSearchText builds the title from the team name, the current keyword and
        // the green colour value.
        SpannableString matchName = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), nameData, mSearchKeyword);
        holder.tv_contacts_chat_record_group_title.setText(matchName);
        // Every team gets the same bundled group avatar, cropped to a circle.
        GlideUtil.displayCirclrImage(mActivity, R.drawable.nim_avatar_group, holder.iv_contacts_chat_record_group_headpic);
        // The info line is always hidden in this list.
        holder.tv_contacts_chat_record_group_info.setVisibility(View.GONE);
        holder.ll_contacts_chat_record_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionCustomization customization = new SessionCustomization();
                // Session actions come from DataUtil.getSessionCustomization(2), the same value
                // GroupChatAdapter passes for team chats.
                customization.actions = DataUtil.getSessionCustomization(2);
                NimUIKit.startChatting(mActivity, id, SessionTypeEnum.Team, customization, null);
                mActivity.mLvXunApplication.finishPartActivitys();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: with 5 teams, showing all gives 5 rows and the capped mode gives 3. With 2
        // teams, both modes give 2.
        if (mIsShowAll) {
            return mGroupChats.size();
        } else {
            if (mGroupChats.size() > 3) {
                return 3;
            } else {
                return mGroupChats.size();
            }
        }


    }

    /**
     * Only stores the keyword. Rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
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

        /**
         * AutoUtils scales the row first, then ButterKnife fills the four annotated fields through
         * GroupAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
