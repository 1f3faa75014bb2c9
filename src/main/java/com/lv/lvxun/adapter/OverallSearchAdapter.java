/*
 * Shows the overall search result page as a fixed list of four sections: a product search prompt,
 * then contacts, chat records and group chats. Every section reuses one row layout.
 * onBindViewHolder switches its title bar, nested list and more link on or off, depending on the
 * position and on whether that section's list has entries. The three result lists are passed in
 * once and held by reference, while the keyword arrives later through setSearchKeyword. Tapping a
 * section title opens the matching search screen with the current keyword in a bundle under
 * "searchKeyword".
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.SearchChatRecordActivity;
import com.lv.lvxun.activity.SearchContactsActivity;
import com.lv.lvxun.activity.SearchGroupActivity;
import com.lv.lvxun.activity.SearchProductActivity;
import com.lv.lvxun.base.BaseActivity;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OverallSearchAdapter extends RecyclerView.Adapter<OverallSearchAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * These are the caller's own list objects, so entries the caller adds or removes appear at the
     * next bind. None may be null, because rows 1 to 3 call size() on them.
     */
    private List<NimUserInfo> mNimUserInfos;
    private List<MsgIndexRecord> mChatRecords;
    private List<Team> mGroupChats;
    /**
     * Stays null until setSearchKeyword is called; while it is null, the product row at position 0
     * is hidden.
     */
    private String mSearchKeyword;

    public OverallSearchAdapter(BaseActivity activity, List<NimUserInfo> nimUserInfos, List<MsgIndexRecord> chatRecords, List<Team> groupChats) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mNimUserInfos = nimUserInfos;
        mChatRecords = chatRecords;
        mGroupChats = groupChats;
    }

    @Override
    public OverallSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.overall_search_item, parent, false);
        return new OverallSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The product row has no nested list or more link, only a title with the keyword colored
        // green. For example, the keyword "tea" gives the title 搜索与“tea”的相关产品 with tea in green.
        if (position == 0) {
            //搜索产品在第一位
            if (mSearchKeyword == null) {
                holder.ll_overall_search_item.setVisibility(View.GONE);
            } else {
                holder.ll_overall_search_item.setVisibility(View.VISIBLE);
                holder.rv_overall_search_item.setVisibility(View.GONE);
                holder.tv_overall_search_more.setVisibility(View.GONE);
                holder.tv_overall_search_item_title.setText(Html.fromHtml("搜索与“<font color=\"#6AB56D\">" + mSearchKeyword + "</font>”的相关产品"));
                // The handler reads mSearchKeyword when tapped, not when bound, so it passes
                // whichever keyword was set last.
                holder.ll_overall_search_item_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("searchKeyword", mSearchKeyword);
                        mActivity.startActivity(SearchProductActivity.class, bundle);
                    }
                });
            }
        } else {
            // Rows are recycled, so the nested list and more link are switched back on here in
            // case this holder last served the product row, which hid them.
            holder.rv_overall_search_item.setVisibility(View.VISIBLE);
            holder.tv_overall_search_more.setVisibility(View.VISIBLE);

            if (position == 1) {
                //搜索联系人在第二位
                if (mNimUserInfos.size() > 0) {
                    holder.ll_overall_search_item.setVisibility(View.VISIBLE);
                    holder.tv_overall_search_item_title.setText("联系人");
                    // A new adapter and layout manager are created on every bind, replacing
                    // whatever the recycled holder showed before.
                    ContactsAdapter contactsAdapter = new ContactsAdapter(mActivity,mSearchKeyword, mNimUserInfos, false);
                    holder.rv_overall_search_item.setLayoutManager(new LinearLayoutManager(mActivity));
                    holder.rv_overall_search_item.setAdapter(contactsAdapter);
                    holder.ll_overall_search_item_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("searchKeyword", mSearchKeyword);
                            mActivity.startActivity(SearchContactsActivity.class, bundle);
                        }
                    });
                } else {
                    holder.ll_overall_search_item.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                //搜索聊天记录在第三位
                if (mChatRecords.size() > 0) {
                    holder.ll_overall_search_item.setVisibility(View.VISIBLE);
                    holder.tv_overall_search_item_title.setText("聊天记录");
                    ChatRecordAdapter chatRecordAdapter = new ChatRecordAdapter(mActivity, mSearchKeyword, mChatRecords, false);
                    holder.rv_overall_search_item.setLayoutManager(new LinearLayoutManager(mActivity));
                    holder.rv_overall_search_item.setAdapter(chatRecordAdapter);
                    holder.ll_overall_search_item_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("searchKeyword", mSearchKeyword);
                            mActivity.startActivity(SearchChatRecordActivity.class, bundle);
                        }
                    });
                } else {
                    holder.ll_overall_search_item.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                //搜索群聊在第四位
                if (mGroupChats.size() > 0) {
                    holder.ll_overall_search_item.setVisibility(View.VISIBLE);
                    holder.tv_overall_search_item_title.setText("群聊");
                    GroupAdapter groupAdapter = new GroupAdapter(mActivity, mSearchKeyword, mGroupChats, false);
                    holder.rv_overall_search_item.setLayoutManager(new LinearLayoutManager(mActivity));
                    holder.rv_overall_search_item.setAdapter(groupAdapter);
                    holder.ll_overall_search_item_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("searchKeyword", mSearchKeyword);
                            mActivity.startActivity(SearchGroupActivity.class, bundle);
                        }
                    });
                } else {
                    holder.ll_overall_search_item.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stores the keyword. Rows already on screen keep their old title and visibility until
     * they are bound again, for example after the caller notifies the adapter of a change.
     */
    public void setSearchKeyword(String mSearchKeyword) {
        this.mSearchKeyword = mSearchKeyword;
    }

    @Override
    public int getItemCount() {
        // The count is four whatever the result lists hold, so an empty section is a hidden row
        // rather than a removed one.
        return 4;
    }

    /**
     * Holds the views of one section row. AutoUtils scales the inflated layout before Butter Knife
     * binds the five fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_overall_search_item)
        public LinearLayout ll_overall_search_item;
        @BindView(R.id.ll_overall_search_item_title)
        public LinearLayout ll_overall_search_item_title;
        @BindView(R.id.tv_overall_search_item_title)
        public TextView tv_overall_search_item_title;
        @BindView(R.id.rv_overall_search_item)
        public RecyclerView rv_overall_search_item;
        @BindView(R.id.tv_overall_search_more)
        public TextView tv_overall_search_more;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
