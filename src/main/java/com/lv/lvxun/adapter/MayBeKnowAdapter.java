/*
 * Lists phone contacts, each with a name, phone number, avatar and add button, and shows a pinyin
 * letter header above the first contact of each letter. Tapping a row opens the user's home page
 * with their id under "uid". Tapping the button only posts an add-friend event on the default
 * EventBus, leaving the adding to whatever subscribes to it. Headers rely on the list being
 * ordered by pinyin, because each row is compared only with the row above it.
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
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 可能认识的人：已注册旅讯但还不是好友的手机联系人（列表需按拼音首字母排序）
 */
public class MayBeKnowAdapter extends RecyclerView.Adapter<MayBeKnowAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept as it is and read on every bind and count.
     */
    private List<MobileContactsBean> mobileContactsBeans;

    public MayBeKnowAdapter(BaseActivity activity, List<MobileContactsBean> mobileContactsBeans) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mobileContactsBeans = mobileContactsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every item, so viewType is not read.
        View view = mLayoutInflater.inflate(R.layout.mobile_contacts_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes the list directly, since there is no header item.
        MobileContactsBean contactsBean = mobileContactsBeans.get(position);
        String name = contactsBean.getName();
        String phone = contactsBean.getPhone();
        final UserInfoResultBean.UserInfoBean userInfoBean = contactsBean.getUserInfoBean();

        holder.tv_mobile_contacts_item_name.setText(OtherUtil.checkStr(name));
        holder.tv_mobile_contacts_item_phone.setText(OtherUtil.checkStr(phone));
        //首字母与上一项不同时显示分组字母
        if (position == 0) {
            // Row 0 has no row above it, so it always shows its letter.
            holder.tv_mobile_contacts_item_letter.setVisibility(View.VISIBLE);
            holder.tv_mobile_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0, 1));
        } else {
            // Only the first pinyin letters of this row and the row above are compared. Example:
            // names whose pinyin starts with L, L, W show a letter at rows 0 and 2 and hide it at
            // row 1. substring(0, 1) needs a non-empty pinyin.
            String pinYinPre = PinYinUtils.getPinYin(mobileContactsBeans.get(position - 1).getName()).substring(0, 1);//拼音首字母
            String pinYin = PinYinUtils.getPinYin(name).substring(0, 1);//拼音首字母
            if (pinYinPre.equals(pinYin)) {
                holder.tv_mobile_contacts_item_letter.setVisibility(View.GONE);
            } else {
                holder.tv_mobile_contacts_item_letter.setVisibility(View.VISIBLE);
                holder.tv_mobile_contacts_item_letter.setText(pinYin);
            }
        }

        //添加
        holder.tv_mobile_contacts_item_state.setEnabled(true);
        // Every bind sets the button to the enabled green add state, so a recycled holder shows
        // the same button whatever row it held before.
        holder.tv_mobile_contacts_item_state.setText("添加");
        holder.tv_mobile_contacts_item_state.setBackgroundResource(R.drawable.btn_green_circle_solid);
        holder.tv_mobile_contacts_item_state.setTextColor(mActivity.getResources().getColor(R.color.white));
        // The avatar comes from the registered user's info, not from the phone contact.
        GlideUtil.displayCirclrImage(mActivity, userInfoBean.getHeadImg(), holder.iv_mobile_contacts_item_headpic);

        //查看详情
        holder.ll_mobile_contacts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", userInfoBean.getId());
                mActivity.startActivity(UserHomeActivity.class, bundle);
            }
        });
        //添加好友
        holder.tv_mobile_contacts_item_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the add-friend tag and the user's id. The adapter does not
                // change the row or the list afterwards.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mobileContactsAddFriend, userInfoBean.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows and no headers.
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
            // The fields are bound first, and AutoUtils.auto scales the layout afterwards.
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }
}
