/*
 * Lists contacts, each a NetEase IM NimUserInfo, as RecyclerView rows. Each row shows a round
 * avatar, "name-duty" as the title and the company below, with the current search keyword
 * highlighted in green in all three texts. Duty and company are read from the user's extension
 * map. The constructor's isShowAll decides whether the list is capped at three rows or shown in
 * full. Tapping a row opens UserHomeActivity with the contact's account passed as "uid".
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * 通讯录页面的rcholerList
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; the row count and bound data follow this list as it stands when the
     * RecyclerView asks.
     */
    private List<NimUserInfo> mNimUserInfos;
    private String mSearchKeyword;
    /**
     * Fixed at construction; false limits the visible rows to the first three entries.
     */
    private boolean mIsShowAll;

    public ContactsAdapter(BaseActivity activity, String searchKeyword, List<NimUserInfo> nimUserInfos, boolean isShowAll) {
        this.mActivity = activity;
        this.mIsShowAll = isShowAll;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mNimUserInfos = nimUserInfos;
        this.mSearchKeyword = searchKeyword;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.contacts_chat_record_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NimUserInfo nimUserInfo = mNimUserInfos.get(position);
        String name = nimUserInfo.getName();
        final String account = nimUserInfo.getAccount();
        String avatar = nimUserInfo.getAvatar();
        Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
        // With no extension map, duty and company stay null and are passed on as null. The cast
        // assumes the stored values are strings.
        String duty = extensionMap != null ? (String) extensionMap.get("duty") : null;
        String company = extensionMap != null ? (String) extensionMap.get("company") : null;


        GlideUtil.displayCirclrImage(mActivity, avatar, holder.iv_contacts_chat_record_group_headpic);
        SpannableString contentSpan = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), name, mSearchKeyword);//设置关键字显示的颜色
        SpannableString contentSpan2 = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), duty, mSearchKeyword);
        SpannableString contentSpan3 = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), company, mSearchKeyword);
        // TextUtils.concat keeps the spans of both pieces, so the highlighting survives being
        // joined with "-".
        holder.tv_contacts_chat_record_group_title.setText(TextUtils.concat(contentSpan, "-", contentSpan2));
        holder.tv_contacts_chat_record_group_info.setText(contentSpan3);

        holder.ll_contacts_chat_record_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到个人信息页面
                Bundle bundle = new Bundle();
                // The account was copied into a final local at bind time, so the tap opens the
                // contact that was shown when the row was bound.
                bundle.putString("uid", account);
                mActivity.startActivity(UserHomeActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, with 5 contacts this returns 5 when showing all and 3 otherwise; with 2
        // contacts it returns 2 either way.
        if (mIsShowAll) {
            return mNimUserInfos.size();
        } else {
            if (mNimUserInfos.size() > 3) {
                return 3;
            }
            return mNimUserInfos.size();
        }

    }

    /**
     * Only replaces the keyword. Rows already on screen keep their old highlighting until the
     * adapter is notified and rebinds them.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.mSearchKeyword = searchKeyword;
    }


    /**
     * viewholder类的定义
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_contacts_chat_record_group_headpic)
        public ImageView iv_contacts_chat_record_group_headpic;
        @BindView(R.id.tv_contacts_chat_record_group_title)
        public TextView tv_contacts_chat_record_group_title;
        @BindView(R.id.tv_contacts_chat_record_group_info)
        public TextView tv_contacts_chat_record_group_info;
        @BindView(R.id.ll_contacts_chat_record_group_item)
        public LinearLayout ll_contacts_chat_record_group_item;

        /**
         * Scales the row for the screen before ButterKnife fills the annotated fields.
         */
        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);//绑定
        }
    }
}
