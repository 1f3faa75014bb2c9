/*
 * Shows phone contacts in a RecyclerView, one row per contact with a letter heading, name, phone,
 * avatar and a state button. onBindViewHolder reads each bean's friend, registered and invited
 * flags and picks one of four button looks, in that order of priority. The same flags steer the
 * row tap and the button tap. These open a one-to-one chat or a user's home page, or post an
 * EventBus event that a subscriber handles to add a friend or send an invitation SMS. Headings are
 * drawn inside rows, so the list must keep names with the same first pinyin letter next to each
 * other.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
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
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.MobileContactsBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MobileContactsAdapter extends RecyclerView.Adapter<MobileContactsAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * The reference passed in is kept, so later changes to that list show on the next bind.
     */
    private List<MobileContactsBean> mobileContactsBeans;//分好类之后的数组

    public MobileContactsAdapter(BaseActivity activity, List<MobileContactsBean> mobileContactsBeans) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mobileContactsBeans = mobileContactsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the letter heading is part of every row, so all items share
        // one layout.
        View view = mLayoutInflater.inflate(R.layout.mobile_contacts_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Flags and values are held in finals because the anonymous click listeners below read
        // them; each bind sets new listeners, so a recycled row never acts on an earlier contact.
        MobileContactsBean contactsBean = mobileContactsBeans.get(position);
        String name = contactsBean.getName();
        final String phone = contactsBean.getPhone();
        final boolean isFriend = contactsBean.isFriend();
        final boolean isRegist = contactsBean.isRegist();
        final String sms = contactsBean.getSms();
        final boolean isInvite = contactsBean.isInvite();
        final UserInfoResultBean.UserInfoBean userInfoBean = contactsBean.getUserInfoBean();

        holder.tv_mobile_contacts_item_name.setText(OtherUtil.checkStr(name));
        holder.tv_mobile_contacts_item_phone.setText(OtherUtil.checkStr(phone));
        //首字母与上一项不同时显示分组字母
        if (position == 0) {
            holder.tv_mobile_contacts_item_letter.setVisibility(View.VISIBLE);
            holder.tv_mobile_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0, 1));
        } else {
            // Compares only the first pinyin character of this name and the one before. For
            // example, if rows 4 and 5 both start with the same letter, row 5 hides its heading,
            // and if row 6 starts with another letter, row 6 shows it.
            String pinYinPre = PinYinUtils.getPinYin(mobileContactsBeans.get(position - 1).getName()).substring(0, 1);//拼音首字母
            String pinYin = PinYinUtils.getPinYin(name).substring(0, 1);//拼音首字母
            if (pinYinPre.equals(pinYin)) {
                // Visibility is set in every branch because a recycled holder keeps whatever its
                // previous row left.
                holder.tv_mobile_contacts_item_letter.setVisibility(View.GONE);
            } else {
                holder.tv_mobile_contacts_item_letter.setVisibility(View.VISIBLE);
                holder.tv_mobile_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0, 1));
            }
        }

        // Checked in priority order, so a bean that is both a friend and invited shows 已添加. Every
        // branch resets enabled state, text, background and colour, for the same recycling reason.
        if (isFriend) {//已添加
            holder.tv_mobile_contacts_item_state.setEnabled(false);
            holder.tv_mobile_contacts_item_state.setText("已添加");
            holder.tv_mobile_contacts_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            holder.tv_mobile_contacts_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
            // For friends and registered contacts the avatar comes from userInfoBean. The other
            // two branches pass an empty url.
            GlideUtil.displayCirclrImage(mActivity, userInfoBean.getHeadImg(), holder.iv_mobile_contacts_item_headpic);
        } else if (isRegist) {//添加
            holder.tv_mobile_contacts_item_state.setEnabled(true);
            holder.tv_mobile_contacts_item_state.setText("添加");
            holder.tv_mobile_contacts_item_state.setBackgroundResource(R.drawable.btn_green_circle_solid);
            holder.tv_mobile_contacts_item_state.setTextColor(mActivity.getResources().getColor(R.color.white));
            GlideUtil.displayCirclrImage(mActivity, userInfoBean.getHeadImg(), holder.iv_mobile_contacts_item_headpic);
        } else if (isInvite) {//已邀请
            holder.tv_mobile_contacts_item_state.setEnabled(false);
            holder.tv_mobile_contacts_item_state.setText("已邀请");
            holder.tv_mobile_contacts_item_state.setBackgroundResource(R.drawable.gray_e1_circle_solid);
            holder.tv_mobile_contacts_item_state.setTextColor(mActivity.getResources().getColor(R.color.white));
            GlideUtil.displayCirclrImage(mActivity, "", holder.iv_mobile_contacts_item_headpic);
        } else {//邀请
            holder.tv_mobile_contacts_item_state.setEnabled(true);
            holder.tv_mobile_contacts_item_state.setText("邀请");
            holder.tv_mobile_contacts_item_state.setBackgroundResource(R.drawable.btn_yellow_circle_solid);
            holder.tv_mobile_contacts_item_state.setTextColor(mActivity.getResources().getColor(R.color.white));
            GlideUtil.displayCirclrImage(mActivity, "", holder.iv_mobile_contacts_item_headpic);
        }
        // A row tap opens a chat for friends and the user's home page for registered non-friends.
        // Any other contact does nothing on a row tap.
        holder.ll_mobile_contacts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFriend) {
                    String uid = userInfoBean.getId();
                    SessionCustomization sessionCustomization = new SessionCustomization();
                    // getSessionCustomization(1) supplies the chat screen's action list. The state
                    // button's listener builds the same setup.
                    sessionCustomization.actions = DataUtil.getSessionCustomization(1);
                    NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.P2P, sessionCustomization, null);
                    mActivity.mLvXunApplication.finishPartActivitys();
                } else if (isRegist) {//查看详情
                    Bundle bundle = new Bundle();
                    String uid = userInfoBean.getId();
                    bundle.putString("uid", uid);
                    // The user id is handed over under the key "uid".
                    mActivity.startActivity(UserHomeActivity.class, bundle);
                }
            }
        });
        // The state button has three outcomes. Friends open a chat, and registered non-friends
        // post a mobileContactsAddFriend event with the user id. Every remaining contact reaches
        // the final branch.
        holder.tv_mobile_contacts_item_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFriend) {
                    String uid = userInfoBean.getId();
                    SessionCustomization sessionCustomization = new SessionCustomization();
                    sessionCustomization.actions = DataUtil.getSessionCustomization(1);
                    NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.P2P, sessionCustomization, null);
                    mActivity.mLvXunApplication.finishPartActivitys();
                } else if (isRegist) {//添加
                    String uid = userInfoBean.getId();
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mobileContactsAddFriend, uid));

                } else {//邀请
                    // Posts the raw phone from the bean, not the checkStr text shown in the row.
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mInviteFriendSendSms, phone));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per bean, with no cap.
        return mobileContactsBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mobile_contacts_item_letter)
        public TextView tv_mobile_contacts_item_letter;
        @BindView(R.id.ll_mobile_contacts_item)
        public LinearLayout ll_mobile_contacts_item;
        @BindView(R.id.iv_mobile_contacts_item_headpic)
        public ImageView iv_mobile_contacts_item_headpic;
        @BindView(R.id.tv_mobile_contacts_item_name)
        public TextView tv_mobile_contacts_item_name;
        @BindView(R.id.tv_mobile_contacts_item_phone)
        public TextView tv_mobile_contacts_item_phone;
        @BindView(R.id.tv_mobile_contacts_item_state)
        public TextView tv_mobile_contacts_item_state;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, then AutoUtils.auto rescales the row for the screen.
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }
}
