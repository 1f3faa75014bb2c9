/*
 * Shows a contact list in which each row has an avatar, 'name-post', company and, where a new
 * initial begins, a letter header; rows report taps to an optional listener. A row gets a header
 * when the first character of PinYinUtils.getPinYin for its name differs from that of the row
 * before it, so the list is expected to be ordered by that character. Only the first row can show
 * the choice-group button, and only when the adapter was built with choiceGroup true; tapping that
 * button starts GroupChatActivity from the hosting ChoiceOneFriendActivity.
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
import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.GroupChatActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NimUserInfoNameOrderBean;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoiceOneFriendAdapter extends RecyclerView.Adapter<ChoiceOneFriendAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    private List<NimUserInfoNameOrderBean> mNimUserInfoNameOrderBeans;
    /**
     * Value passed back unchanged with every row tap, alongside the position.
     */
    private int mChoiceOneFriendItemClickType;
    private OnChoiceOneFriendItemClickListener onChoiceOnFriendItemClickListener;
    /**
     * True lets the first row show the choice-group button; false hides it on every row.
     */
    private boolean mChoiceGroup;

    public ChoiceOneFriendAdapter(BaseActivity activity, List<NimUserInfoNameOrderBean> nimUserInfoNameOrderBeans, int choiceOneFriendItemClickType, boolean choiceGroup) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(this.mActivity);
        mNimUserInfoNameOrderBeans = nimUserInfoNameOrderBeans;
        mChoiceOneFriendItemClickType = choiceOneFriendItemClickType;
        mChoiceGroup = choiceGroup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.contacts_item_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NimUserInfoNameOrderBean nimUserInfoNameOrderBean = mNimUserInfoNameOrderBeans.get(position);
        String headpic = nimUserInfoNameOrderBean.getHeadPic();
        String name = nimUserInfoNameOrderBean.getName();
        String post = nimUserInfoNameOrderBean.getPost();
        String company = nimUserInfoNameOrderBean.getCompany();
        nimUserInfoNameOrderBean.isCheck();
        holder.tv_contacts_item_name_post.setText(name + "-" + post);
        holder.tv_contacts_item_company.setText(company);
        GlideUtil.displayCirclrImage(mActivity, headpic, holder.iv_contacts_item_headpic);
        // The first row always shows its letter header, because it has no previous row to compare
        // with.
        if (position == 0) {
            holder.tv_contacts_item_letter.setVisibility(View.VISIBLE);
            // The header text is the first character of the pinyin form of the name.
            holder.tv_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0, 1));
            if (mChoiceGroup) {
                holder.mTv_contacts_item_choice_group.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_contacts_item_choice_group.setVisibility(View.GONE);
            }
        } else {
            // Every other row hides the button explicitly, because a recycled holder may come from
            // the first row, where the button was visible.
            holder.mTv_contacts_item_choice_group.setVisibility(View.GONE);
            String lastName = mNimUserInfoNameOrderBeans.get(position - 1).getName();
            // Example: if the previous name's pinyin starts with 'z' and this one's does too, the
            // header is hidden; if this one starts with 'w' instead, the header is shown with 'w'.
            // The comparison is case-sensitive because String.equals is used.
            if (PinYinUtils.getPinYin(lastName).substring(0, 1).equals(PinYinUtils.getPinYin(name).substring(0, 1))) {
                holder.tv_contacts_item_letter.setVisibility(View.GONE);
            } else {
                holder.tv_contacts_item_letter.setVisibility(View.VISIBLE);
                holder.tv_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0, 1));
            }
        }
        // The position is captured when the row is bound, so the listener receives that bind-time
        // position together with mChoiceOneFriendItemClickType.
        holder.ll_contacts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoiceOnFriendItemClickListener != null) {
                    onChoiceOnFriendItemClickListener.onChoiceOneFriendItemClick(position, mChoiceOneFriendItemClickType);
                }
            }
        });
        holder.mTv_contacts_item_choice_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: a ChoiceOneFriendActivity must host the adapter, or this cast
                // throws ClassCastException when the button is tapped.
                ChoiceOneFriendActivity activity = (ChoiceOneFriendActivity) mActivity;
                Bundle bundle = new Bundle();
                // GroupChatActivity receives choiceGroup true and the host's aim value in the
                // bundle.
                bundle.putBoolean("choiceGroup", true);
                bundle.putInt("aim", activity.getAim());
                mActivity.startActivity(GroupChatActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNimUserInfoNameOrderBeans.size();
    }

    /**
     * Can be set or replaced at any time; the field is read on each tap, and a null listener makes
     * row taps do nothing.
     */
    public void setOnChoiceOnFriendItemClickListener(OnChoiceOneFriendItemClickListener onChoiceOnFriendItemClickListener) {
        this.onChoiceOnFriendItemClickListener = onChoiceOnFriendItemClickListener;
    }

    public interface OnChoiceOneFriendItemClickListener {
        void onChoiceOneFriendItemClick(int position, int clickType);
    }

    /**
     * Holder for one contact row; AutoUtils scales the view before ButterKnife fills the six
     * fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_contacts_item_choice_group)
        public TextView mTv_contacts_item_choice_group;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
