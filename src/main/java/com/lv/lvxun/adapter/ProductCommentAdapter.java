/*
 * Lists a product's comments, followed by one footer row that shows either a loading bar or a "no
 * more data" note. getItemCount and getItemViewType treat the last position as the footer, and
 * onCreateViewHolder inflates the matching layout for each type. Each comment row shows avatar,
 * name line, text and time, plus a nested list of replies built by CommentReplyAdapter. Clicks on
 * a comment or a reply go to the listener set through setOnCommentClickListener, while tapping the
 * user info opens that user's home screen.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.CommentResultBean;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list object itself, not a copy, so items the caller adds appear once the
     * adapter is notified and rebinds.
     */
    private List<CommentResultBean.CommentItem> mCommentItems;
    /**
     * Defaults to false, so the footer shows the "no more data" text until setHasMoreData(true) is
     * called.
     */
    private boolean mHasMoreData;
    /**
     * May stay null. Every click path checks it at tap time, so taps are ignored until a listener
     * is set, and a listener set after binding still receives them.
     */
    private OnCommentClickListener onCommentClickListener;

    public ProductCommentAdapter(BaseActivity activity, List<CommentResultBean.CommentItem> commentItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mCommentItems = commentItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //31为评论条目
        if (viewType == ConstantTag.mCommentViewType) {
            View commentView = mLayoutInflater.inflate(R.layout.product_comment_item, parent, false);
            return new CommentViewHolder(commentView);
        }

        //30为加载更多的底部
        if (viewType == ConstantTag.mCommentLoadMoreViewType) {
            View commentFooterView = mLayoutInflater.inflate(R.layout.load_more_footer_view, parent, false);
            return new CommentLoadMoreViewHolder(commentFooterView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            // Comment holders are created only for positions below mCommentItems.size(), so this
            // get stays in range.
            final CommentResultBean.CommentItem commentItem = mCommentItems.get(position);

            final String id = commentItem.getId();
            final String headImg = commentItem.getHead_img();
            final String content = commentItem.getContent();
            String userName = commentItem.getUsername();
            String createTime = commentItem.getCreate_time();
            String wsCompany = commentItem.getWs_company();
            final String uid = commentItem.getUid();
            // Company and duty feed the name line below. A company longer than 15 characters is
            // cut to its first 10 plus "...": a 16-character company shows 10 characters and the
            // ellipsis, while companies of 11 to 15 characters appear in full.
            String wsDuty = commentItem.getWs_duty();
            // Must not be null, because its size decides below whether the nested reply list is
            // hidden or shown. When shown, nested scrolling is off so only the outer list scrolls.
            final List<CommentResultBean.CommentReplyItem> replyItems = commentItem.getHuifuList();
            //头像
            GlideUtil.displayCirclrImage(mActivity, headImg, ((CommentViewHolder) holder).iv_product_first_comment_headpic);
            //名字
            if (OtherUtil.checkStr(wsCompany).length() > 15){
                ((CommentViewHolder) holder).tv_product_first_comment_name_post_company.setText(Html.fromHtml("<font color='#6AB56D'>" + userName + "</font>-" + wsCompany.substring(0,10) + "..." + "-" + wsDuty));
            } else {
                ((CommentViewHolder) holder).tv_product_first_comment_name_post_company.setText(Html.fromHtml("<font color='#6AB56D'>" + userName + "</font>-" + wsCompany + "-" + wsDuty));
            }
            //内容
            ((CommentViewHolder) holder).tv_product_first_comment_content.setText(OtherUtil.checkStr(content));
            //创建时间
            ((CommentViewHolder) holder).tv_product_first_comment_time.setText(OtherUtil.checkStr(createTime));
            //回复列表
            if (replyItems.size() == 0){
                //recycleview为空不设置adpter
                ((CommentViewHolder) holder).rv_product_second_comment.setVisibility(View.GONE);
            } else {
                //recycleview不为空设置adpter
                ((CommentViewHolder) holder).rv_product_second_comment.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).rv_product_second_comment.setNestedScrollingEnabled(false);
                ((CommentViewHolder) holder).rv_product_second_comment.setFocusableInTouchMode(false);
                ((CommentViewHolder) holder).rv_product_second_comment.requestFocus();
                ((CommentViewHolder) holder).rv_product_second_comment.setLayoutManager(new LinearLayoutManager(mActivity));
                // The reply adapter receives the replies together with this comment's adapter
                // position and the commenter's uid.
                CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(mActivity, replyItems, position, uid);
                ((CommentViewHolder) holder).rv_product_second_comment.setAdapter(commentReplyAdapter);
                // Reply clicks are forwarded unchanged to the outer listener, if one is set when
                // the reply is tapped.
                commentReplyAdapter.setOnSecondCommentClickListener(new CommentReplyAdapter.OnSecondCommentClickListener() {
                    @Override
                    public void onSecondCommentClick(String firstPostion, String secondPostion, int secondReplyUid, int firstReplyUid) {
                        if (onCommentClickListener != null) {
                            onCommentClickListener.onSecondCommentClick(firstPostion, secondPostion, secondReplyUid, firstReplyUid);
                        }
                    }
                });
            }
            //item点击
            ((CommentViewHolder) holder).ll_product_first_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {
                    if (onCommentClickListener != null) {
                        // Reports this comment's id and user name together with the position it
                        // had when it was bound.
                        onCommentClickListener.onFirstCommentClick(id, userName, position);
                    }
                }
            });
            //用户信息点击
            ((CommentViewHolder) holder).ll_product_first_comment_user_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View userLayout) {
                    // Opens the commenter's home screen with their uid in a bundle under "uid",
                    // whether or not a click listener is set.
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", uid);
                    mActivity.startActivity(UserHomeActivity.class, bundle);
                }
            });

        } else if (holder instanceof CommentLoadMoreViewHolder) {
            // mHasMoreData is read only when the footer is bound, so a change made through
            // setHasMoreData shows only after the footer is rebound.
            if (mHasMoreData) {
                //有更多数据
                ((CommentLoadMoreViewHolder) holder).tv_no_load_more_data.setVisibility(View.GONE);
                ((CommentLoadMoreViewHolder) holder).pb_load_nore_loading.setVisibility(View.VISIBLE);
            } else {
                //没有更多数据
                ((CommentLoadMoreViewHolder) holder).tv_no_load_more_data.setVisibility(View.VISIBLE);
                ((CommentLoadMoreViewHolder) holder).pb_load_nore_loading.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the last comment is the footer. For example, 3 comments give
        // positions 0 to 2 as comments and position 3 as the footer; an empty list makes position
        // 0 the footer.
        if (position == mCommentItems.size()) {
            return ConstantTag.mCommentLoadMoreViewType;
        } else {
            return ConstantTag.mCommentViewType;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so the count is at least 1 even with no comments.
        return mCommentItems.size() + 1;
    }

    /**
     * Holds the views of one top-level comment. AutoUtils scales the layout before Butter Knife
     * fills the seven fields.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_product_first_comment)
        public LinearLayout ll_product_first_comment;
        @BindView(R.id.iv_product_first_comment_headpic)
        public ImageView iv_product_first_comment_headpic;
        @BindView(R.id.tv_product_first_comment_name_post_company)
        public TextView tv_product_first_comment_name_post_company;
        @BindView(R.id.tv_product_first_comment_content)
        public TextView tv_product_first_comment_content;
        @BindView(R.id.tv_product_first_comment_time)
        public TextView tv_product_first_comment_time;
        @BindView(R.id.rv_product_second_comment)
        public RecyclerView rv_product_second_comment;
        @BindView(R.id.ll_product_first_comment_user_info)
        public LinearLayout ll_product_first_comment_user_info;

        public CommentViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder whose text and loading bar are toggled by mHasMoreData.
     */
    class CommentLoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_load_more_data)
        public TextView tv_no_load_more_data;
        @BindView(R.id.pb_load_nore_loading)
        public ProgressBar pb_load_nore_loading;

        public CommentLoadMoreViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnCommentClickListener{
        /**
         * firstPosition is the position of the tapped comment in this adapter when it was bound.
         */
        void onFirstCommentClick(String id, String userName, int firstPosition);
        /**
         * Receives the values CommentReplyAdapter reports for a tapped reply, passed through
         * without change.
         */
        void onSecondCommentClick(String firstPostion, String secondPostion, int secondReplyUid, int firstReplyUid);
    }

    /**
     * 设置事件回调
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * 是否还有更多数据
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Does not refresh the footer by itself; the new state appears once the caller has the
        // footer rebound.
        mHasMoreData = hasMoreData;
    }
}
