/*
 * Lists blacklisted users as RecyclerView rows, one per NimUserInfo, each with a round avatar, the
 * name and duty joined by a dash, and the company. Tapping a row opens UserHomeActivity for that
 * account through BaseActivity.startActivity. Tapping the move text passes the row position to the
 * OnBlackListItemMoveClickListener, if one has been set. The user list is held by reference, so
 * the listener's owner can remove an entry and notify the adapter.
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
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;

    private List<NimUserInfo> mNimUserInfos;

    /**
     * Optional: while it is null, taps on the move text do nothing.
     */
    private OnBlackListItemMoveClickListener onBlackListItemMoveClickListener;

    public BlackListAdapter(BaseActivity activity, List<NimUserInfo> nimUserInfos) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);

        mNimUserInfos = nimUserInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.black_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        NimUserInfo nimUserInfo = mNimUserInfos.get(position);

        // account is final so that the row click listener below can capture it for the uid extra.
        final String account = nimUserInfo.getAccount();
        String avatar = nimUserInfo.getAvatar();
        String name = nimUserInfo.getName();

        // Duty and company are read from the user's extension map under the keys "duty" and
        // "company", and each value is cast to String.
        Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
        String post = (String) extensionMap.get("duty");
        String company = (String) extensionMap.get("company");

        //头像
        GlideUtil.displayCirclrImage(mActivity, avatar, holder.iv_black_list_item_headpic);

        //姓名+职位
        holder.tv_black_list_item_name_post.setText(OtherUtil.checkStr(name) + "-" + OtherUtil.checkStr(post));
        //公司
        holder.tv_black_list_item_company.setText(OtherUtil.checkStr(company));

        //点击整个item跳转
        holder.ll_black_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The bundle carries the account to UserHomeActivity under the key "uid".
                mBundle.putString("uid", account);
                mActivity.startActivity(UserHomeActivity.class, mBundle);
            }
        });

        //解除黑名单功能
        holder.tv_black_list_item_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, so a tap on the third
                // row's move text passes 2.
                if (onBlackListItemMoveClickListener != null) onBlackListItemMoveClickListener.onBlackListItemMoveClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNimUserInfos.size();
    }

    public void setOnBlackListItemMoveClickListener(OnBlackListItemMoveClickListener onBlackListItemMoveClickListener) {
        this.onBlackListItemMoveClickListener = onBlackListItemMoveClickListener;
    }

    /**
     * Receives the row position in the user list when that row's move text is tapped.
     */
    public interface OnBlackListItemMoveClickListener{
        public void onBlackListItemMoveClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_black_list_item)
        public LinearLayout ll_black_list_item;

        @BindView(R.id.iv_black_list_item_headpic)
        public ImageView iv_black_list_item_headpic;

        @BindView(R.id.tv_black_list_item_name_post)
        public TextView tv_black_list_item_name_post;

        @BindView(R.id.tv_black_list_item_company)
        public TextView tv_black_list_item_company;

        @BindView(R.id.tv_black_list_item_move)
        public TextView tv_black_list_item_move;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            // The five annotated fields are filled here from the inflated black_list_item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
