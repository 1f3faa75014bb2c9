/*
 * Lists teams by name with a fixed circular group avatar. A tap on a row does one of two things,
 * chosen by a flag fixed at construction. In choice mode it posts the team id with the hosting
 * GroupChatActivity's getAim() value on the default EventBus and finishes the activity. Otherwise
 * it opens the team's chat.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<Team> mTeams;
    /**
     * Set only by the constructor. When true, mActivity must be a GroupChatActivity.
     */
    private boolean mChoiceGroup = false;

    public GroupChatAdapter(BaseActivity activity, List<Team> teams, boolean choiceGroup) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mTeams = teams;
        mChoiceGroup = choiceGroup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.group_chat_item_view, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Team team = mTeams.get(position);
        final String id = team.getId();
        String name = team.getName();
        // The team name goes through OtherUtil.checkStr before display.
        holder.tv_group_chat_item_name.setText(OtherUtil.checkStr(name));
        GlideUtil.displayCirclrImage(mActivity, R.drawable.nim_avatar_group, holder.iv_group_chat_item_headpic);
        holder.ll_group_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read on each tap, but it cannot change after construction.
                if (mChoiceGroup) {
                    // This cast throws ClassCastException if choice mode is used with any other
                    // activity.
                    GroupChatActivity partentActivity = (GroupChatActivity) mActivity;
                    // The event carries getAim() and the team id. It is posted before finish, so
                    // subscribers receive it while this activity is still open.
                    EventBus.getDefault().post(new BaseEventBean(partentActivity.getAim(), id));
                    mActivity.finish();
                } else {
                    // Opens the team chat with session actions from
                    // DataUtil.getSessionCustomization(2), then calls finishPartActivitys on the
                    // application.
                    SessionCustomization customization = new SessionCustomization();
                    customization.actions = DataUtil.getSessionCustomization(2);
                    NimUIKit.startChatting(mActivity, id, SessionTypeEnum.Team, customization, null);
                    mActivity.mLvXunApplication.finishPartActivitys();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per team, with no cap.
        return mTeams.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_group_chat_item)
        public LinearLayout ll_group_chat_item;
        @BindView(R.id.iv_group_chat_item_headpic)
        public ImageView iv_group_chat_item_headpic;
        @BindView(R.id.tv_group_chat_item_name)
        public TextView tv_group_chat_item_name;

        /**
         * AutoUtils scales the row before ButterKnife fills the three annotated fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
