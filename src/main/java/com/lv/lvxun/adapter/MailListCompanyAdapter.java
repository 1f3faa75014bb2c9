/*
 * Drives a RecyclerView contact list whose row 0 is a fixed header and whose other rows each show
 * one NimUserInfoCompanyOrderBean. getItemViewType picks the header type for position 0 and the
 * contact type elsewhere, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, offsetting list access by one for the header. The header shows the new-friend unread
 * count and the maybe-know count, which the two setters store before refreshing every row, while
 * notifyDataSetChanged(List) swaps the whole list. A contact row shows a section letter only when
 * its company's first pinyin letter differs from the previous contact's, so the letters group
 * correctly only if the list is ordered by company pinyin.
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
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.activity.MayBeKnowActivity;
import com.lv.lvxun.activity.MobileContactsActivity;
import com.lv.lvxun.activity.NewFriendActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NimUserInfoCompanyOrderBean;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MailListCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Contact at index i is shown at adapter position i + 1, because position 0 is taken by the
     * header.
     */
    private List<NimUserInfoCompanyOrderBean> mNimUserInfoCompanyOrderBeans;
    /**
     * Shown as a badge in the header, where 0 hides the badge; changed through
     * setNewFriendUnreadCount.
     */
    private int mNewFriendUnreadCount;
    private BaseActivity mActivity;
    /**
     * Shown as the maybe-know badge in the header, where 0 hides it; changed through
     * setMayBeKnowCount.
     */
    private int mayBeKnowCount;

    public MailListCompanyAdapter(BaseActivity activity, List<NimUserInfoCompanyOrderBean> nimUserInfoCompanyOrderBeans) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mNimUserInfoCompanyOrderBeans = nimUserInfoCompanyOrderBeans;
    }

    /**
     * 创建ViewHolder（24：顶部视图，25：联系人条目）
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType below, which returns only these two constants.
        if (viewType == ConstantTag.mailListTopViewType) {
            // Passing the parent supplies layout params, while attachToRoot is false because
            // RecyclerView attaches the row itself.
            View mail_list_top_holder = mLayoutInflater.inflate(R.layout.mail_list_top_view, parent, false);
            MailListTopViewHolder mMailListTopViewHolder = new MailListTopViewHolder(mail_list_top_holder);
            return mMailListTopViewHolder;
        } else if (viewType == ConstantTag.mContactsViewType) {
            View contacts_holder_view = mLayoutInflater.inflate(R.layout.contacts_item_view, parent, false);
            MailListContactsViewHolder mailListContactsViewHolder = new MailListContactsViewHolder(contacts_holder_view);
            return mailListContactsViewHolder;
        } else {
            return null;
        }
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class; a header holder is only created for position 0, so this
        // branch never reads the contact list.
        if (holder instanceof MailListTopViewHolder) {

            // A zero count hides the badge instead of showing "0"; a count of 3 makes it visible
            // with the text "3".
            if (mNewFriendUnreadCount == 0) {
                ((MailListTopViewHolder) holder).tv_mail_list_new_friend_unread_count.setVisibility(View.GONE);
            } else {
                ((MailListTopViewHolder) holder).tv_mail_list_new_friend_unread_count.setVisibility(View.VISIBLE);
                ((MailListTopViewHolder) holder).tv_mail_list_new_friend_unread_count.setText(String.valueOf(mNewFriendUnreadCount));
            }

            if (mayBeKnowCount == 0) {
                ((MailListTopViewHolder) holder).tv_mail_list_maybe_know_count.setVisibility(View.GONE);
            } else {
                ((MailListTopViewHolder) holder).tv_mail_list_maybe_know_count.setVisibility(View.VISIBLE);
                ((MailListTopViewHolder) holder).tv_mail_list_maybe_know_count.setText(String.valueOf(mayBeKnowCount));
            }

            ((MailListTopViewHolder) holder).ll_mail_list_new_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are set again on every bind, replacing the previous ones on a
                    // reused holder; this uses BaseActivity's startActivity(Class) overload with
                    // no extras.
                    mActivity.startActivity(NewFriendActivity.class);
                }
            });

            ((MailListTopViewHolder) holder).tv_mail_list_group_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivity(GroupChatActivity.class);
                }
            });

            ((MailListTopViewHolder) holder).ll_mail_list_maybe_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivity(MayBeKnowActivity.class);
                }
            });

            ((MailListTopViewHolder) holder).tv_mail_list_add_phone_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivity(MobileContactsActivity.class);
                }
            });
        } else if (holder instanceof MailListContactsViewHolder) {

            // position - 1 skips the header: adapter position 1 shows list element 0.
            NimUserInfoCompanyOrderBean nimUserInfoCompanyOrderBean = mNimUserInfoCompanyOrderBeans.get(position - 1);
            String headPic = nimUserInfoCompanyOrderBean.getHeadPic();
            String name = nimUserInfoCompanyOrderBean.getName();
            // Final so that the click listener below can capture it.
            final String account = nimUserInfoCompanyOrderBean.getAccount();
            String post = nimUserInfoCompanyOrderBean.getPost();
            String company = nimUserInfoCompanyOrderBean.getCompany();

            ((MailListContactsViewHolder) holder).tv_contacts_item_name_post.setText(name + "-" + post);
            ((MailListContactsViewHolder) holder).tv_contacts_item_company.setText(company);

            GlideUtil.displayCirclrImage(mActivity, headPic, ((MailListContactsViewHolder) holder).iv_contacts_item_headpic);

            //公司拼音首字母与上一条相同时不重复显示
            if (position == 1) {
                ((MailListContactsViewHolder) holder).tv_contacts_item_letter.setVisibility(View.VISIBLE);
                ((MailListContactsViewHolder) holder).tv_contacts_item_letter.setText(PinYinUtils.getPinYin(company).substring(0, 1));
            } else {
                // position - 2 is the previous contact: at position 3 this compares list element 1
                // with the current element 2. Position 1 has no previous contact, so the branch
                // above always shows its letter.
                String company_front_pinyin = PinYinUtils.getPinYin(mNimUserInfoCompanyOrderBeans.get(position - 2).getCompany());
                String company_pinyin = PinYinUtils.getPinYin(company);
                // Only the first pinyin character is compared: a company starting with "B" after
                // another starting with "B" hides the letter, while "C" after "B" shows "C".
                if (company_front_pinyin.substring(0, 1).equals(company_pinyin.substring(0, 1))) {
                    ((MailListContactsViewHolder) holder).tv_contacts_item_letter.setVisibility(View.GONE);
                } else {
                    ((MailListContactsViewHolder) holder).tv_contacts_item_letter.setVisibility(View.VISIBLE);
                    ((MailListContactsViewHolder) holder).tv_contacts_item_letter.setText(PinYinUtils.getPinYin(company).substring(0, 1));
                }
            }

            ((MailListContactsViewHolder) holder).ll_contacts_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contact's account is passed to UserHomeActivity under the key "uid".
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", account);
                    mActivity.startActivity(UserHomeActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 获取总数（含顶部视图）
     */
    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still gives a count of 1 and shows only
        // the header.
        return mNimUserInfoCompanyOrderBeans.size() + 1;
    }

    public void setNewFriendUnreadCount(int newFriendUnreadCount) {
        mNewFriendUnreadCount = newFriendUnreadCount;
        // Rebinds every row even though only the header reads this count.
        notifyDataSetChanged();
    }

    public void setMayBeKnowCount(int mayBeKnowCount) {
        this.mayBeKnowCount = mayBeKnowCount;
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored list reference and then rebinds all rows, keeping the index + 1 position
     * mapping.
     */
    public void notifyDataSetChanged(List<NimUserInfoCompanyOrderBean> nimUserInfoCompanyOrderBeans) {
        mNimUserInfoCompanyOrderBeans = nimUserInfoCompanyOrderBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position maps to the contact at index position -
        // 1.
        if (position == 0) {
            return ConstantTag.mailListTopViewType;
        } else {
            return ConstantTag.mContactsViewType;
        }
    }

    /**
     * Fields are public and not private because the matching _ViewBinding class assigns them
     * directly.
     */
    class MailListContactsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_contacts_item_letter)
        public TextView tv_contacts_item_letter;
        @BindView(R.id.ll_contacts_item)
        public LinearLayout ll_contacts_item;
        @BindView(R.id.iv_contacts_item_headpic)
        public ImageView iv_contacts_item_headpic;
        @BindView(R.id.tv_contacts_item_name_post)
        public TextView tv_contacts_item_name_post;
        @BindView(R.id.tv_contacts_item_company)
        public TextView tv_contacts_item_company;

        public MailListContactsViewHolder(View itemView) {
            super(itemView);
            // autoSize rescales the row before ButterKnife.bind fills the annotated fields, so
            // bound views already carry the adjusted sizes.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row holder, created only for adapter position 0.
     */
    class MailListTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_mail_list_new_friend)
        public LinearLayout ll_mail_list_new_friend;
        @BindView(R.id.tv_mail_list_new_friend_unread_count)
        public TextView tv_mail_list_new_friend_unread_count;
        @BindView(R.id.tv_mail_list_group_chat)
        public TextView tv_mail_list_group_chat;
        @BindView(R.id.ll_mail_list_maybe_know)
        public LinearLayout ll_mail_list_maybe_know;
        @BindView(R.id.tv_mail_list_maybe_know_count)
        public TextView tv_mail_list_maybe_know_count;
        @BindView(R.id.tv_mail_list_add_phone_contacts)
        public TextView tv_mail_list_add_phone_contacts;

        public MailListTopViewHolder(View itemView) {
            super(itemView);
            // autoSize scales the header view before ButterKnife.bind assigns the six annotated
            // fields through the matching _ViewBinding class.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
