/*
 * Displays the replies under one top-level comment as RecyclerView rows. Each row shows the
 * replier's round avatar and a line with the replier's green name, company and duty. Below that it
 * shows the reply text, prefixed by the green name, company and duty of the person being answered.
 * Tapping a row passes the reply id, the replier's name, the parent comment's position and the row
 * position to the listener set through setOnSecondCommentClickListener.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.lv.lvxun.bean.CommentResultBean;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 对评论的评论列表的适配器
 */
public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly
     * every time.
     */
    private List<CommentResultBean.CommentReplyItem> mCommentReplyItems;
    /**
     * Index of the parent comment in the outer list. It is handed back unchanged on every click so
     * the host knows which comment the reply belongs to.
     */
    private int mFristCommentPosition;
    private String mFristCommentUid;

    public CommentReplyAdapter(BaseActivity activity, List<CommentResultBean.CommentReplyItem> commentReplyItems, int firstCommentPosition, String fristCommentUid) {
        this.mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mCommentReplyItems = commentReplyItems;
        this.mFristCommentPosition = firstCommentPosition;
        this.mFristCommentUid = fristCommentUid;
    }

    @Override
    public CommentReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        View view = mLayoutInflater.inflate(R.layout.comment_reply_item, parent, false);
        return new CommentReplyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentReplyAdapter.ViewHolder holder, final int position) {

        CommentResultBean.CommentReplyItem commentReplyItem = mCommentReplyItems.get(position);
        String content = commentReplyItem.getContent();
        String head_img = commentReplyItem.getHead_img();
        final String username = commentReplyItem.getUsername();
        String uid = commentReplyItem.getUid();
        String ws_company = commentReplyItem.getWs_company();
        String ws_duty = commentReplyItem.getWs_duty();
        String ufcompany = commentReplyItem.getUfcompany();
        String ufduty = commentReplyItem.getUfduty();
        String ufuid = commentReplyItem.getUfuid();
        String ufusername = commentReplyItem.getUfusername();
        final String id = commentReplyItem.getId();

        GlideUtil.displayCirclrImage(mActivity, head_img, holder.iv_comment_reply_user_headpic);
        // The row shows the reply prefix, then the replied-to user's name, company and duty in
        // green, then a full-width colon and the reply content. Html.fromHtml turns the font tag
        // into a coloured span.
        holder.tv_comment_reply_content.setText(Html.fromHtml("回复" + "<font color='#6AB56D'>" + ufusername + "-" + ufcompany + "-" + ufduty + "</font>" + "：" + (OtherUtil.checkStr(content))));
        // Company names longer than 15 characters are cut to their first 10 plus "...". A
        // 20-character name shows 10 characters and the ellipsis, while a 15-character name is
        // shown whole.
        if (OtherUtil.checkStr(ws_company).length() > 15) {
            holder.tv_comment_reply_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" + username + "</font>" + "-" + ws_company.substring(0, 10) + "..." + "-" + ws_duty));
        } else {
            holder.tv_comment_reply_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" + username + "</font>" + "-" + ws_company + "-" + ws_duty));
        }


        // The listener is read when the tap happens, not when the row is bound, so setting it
        // after binding still takes effect. The position is the one captured at bind time.
        holder.ll_comment_reply_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSecondCommentClickListener != null) {
                    onSecondCommentClickListener.onSecondCommentClick(id, username, mFristCommentPosition, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCommentReplyItems.size();
    }

    /**
     * Callback for a tap on a reply row. fristCommentPosition is the parent comment's index, and
     * position is the reply's index within this adapter's list.
     */
    public interface OnSecondCommentClickListener {
        void onSecondCommentClick(String id, String username, int fristCommentPosition, int position);
    }

    private OnSecondCommentClickListener onSecondCommentClickListener;

    public void setOnSecondCommentClickListener(OnSecondCommentClickListener onSecondCommentClickListener) {
        this.onSecondCommentClickListener = onSecondCommentClickListener;
    }


    /**
     * viewholder类的定义
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_reply_user_headpic)
        public ImageView iv_comment_reply_user_headpic;
        @BindView(R.id.tv_comment_reply_user_info)
        public TextView tv_comment_reply_user_info;
        @BindView(R.id.tv_comment_reply_content)
        public TextView tv_comment_reply_content;
        @BindView(R.id.ll_comment_reply_item)
        public LinearLayout ll_comment_reply_item;

        /**
         * AutoUtils.autoSize scales the row for the screen. Only then does ButterKnife.bind fill
         * the annotated fields through the matching binding class.
         */
        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);//绑定
        }
    }
}
