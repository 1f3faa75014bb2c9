/*
 * Shows a list of received comments in a RecyclerView. Each row shows the commenter, the time, the
 * comment, the product title and image, and an optional reply. Rows are inflated in
 * onCreateViewHolder and filled from the shared item list in onBindViewHolder, and that list's
 * size is the row count. A tap on the product area opens ProductDetailActivity. A tap on the row
 * goes to a listener registered through the setter, but only for comments with no reply yet.
 * ViewHolder fields are filled through ButterKnife.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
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
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ReceivedCommentResultBean;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * des: 收到的评论适配器
 */
public class ReceivedCommentAdapter extends RecyclerView.Adapter<ReceivedCommentAdapter.ViewHolder> {

    /**
     * Created once from the activity in the constructor and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Held by reference and never copied here, so getItemCount and binding read the caller's
     * current list.
     */
    private List<ReceivedCommentResultBean.ReceivedCommentItem> mReceivedCommentItems;
    /**
     * Optional; stays null until the setter is called, and row taps are then ignored.
     */
    private OnReceivedCommentItemClickListener onReceivedCommentItemClickListener;

    public ReceivedCommentAdapter(BaseActivity mActivity, List<ReceivedCommentResultBean.ReceivedCommentItem> mReceivedCommentItems) {
        this.mActivity = mActivity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mReceivedCommentItems = mReceivedCommentItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent applies the parent's layout params without attaching the
        // view, because the RecyclerView attaches rows itself.
        View itemView = mLayoutInflater.inflate(R.layout.received_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position must be within the list; get throws otherwise.
        ReceivedCommentResultBean.ReceivedCommentItem mReceivedCommentItem = mReceivedCommentItems.get(position);
        final String content = mReceivedCommentItem.getContent();
        String create_time = mReceivedCommentItem.getCreate_time();
        String head_img = mReceivedCommentItem.getHead_img();
        final String proId = mReceivedCommentItem.getProId();
        String proImg = mReceivedCommentItem.getProImg();
        final String reply_content = mReceivedCommentItem.getReply_content();
        final String title = mReceivedCommentItem.getTitle();
        final String userName = mReceivedCommentItem.getUserName();
        String ws_duty = mReceivedCommentItem.getWs_duty();
        String ws_company = mReceivedCommentItem.getWs_company();
        //被评论id
        final String commentId = mReceivedCommentItem.getId();

        holder.tv_received_comment_item_ad_title.setText(OtherUtil.checkStr(title));
        holder.tv_received_comment_item_comment_content.setText(OtherUtil.checkStr(content));
        holder.tv_received_comment_item_time.setText(OtherUtil.checkStr(create_time));
        // Both branches build the same text: userName in green, then "-", then duty and company
        // joined with no separator. For example, user "A", duty "Dev" and company "Co" give
        // "A-DevCo".
        if (OtherUtil.checkStr(ws_company).length() > 15) {
            holder.tv_received_comment_item_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" + userName + "</font>-" + OtherUtil.checkStr(ws_duty) + OtherUtil.checkStr(ws_company)));
        } else {
            holder.tv_received_comment_item_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" + userName + "</font>-" + OtherUtil.checkStr(ws_duty) + OtherUtil.checkStr(ws_company)));
        }

        // A holder may be recycled from another row. Clearing the drawable when the checkStr
        // result is empty keeps the old row's avatar from showing.
        if (!OtherUtil.checkStr(head_img).equals("")) {
            GlideUtil.displayCirclrImage(mActivity, head_img, holder.iv_receoved_comment_item_headpic);
        } else {
            holder.iv_receoved_comment_item_headpic.setImageDrawable(null);
        }

        // The product image is drawn with a corner radius of 10 whether or not proImg is empty.
        GlideUtil.displayRoundImage(mActivity, proImg, 10, holder.iv_received_comment_item_ad_pic);

        //看是否有回复
        if (OtherUtil.checkStr(reply_content).equals("")) {
            holder.tv_received_comment_item_reply_content.setVisibility(View.GONE);
        } else {
            holder.tv_received_comment_item_reply_content.setVisibility(View.VISIBLE);
            // Renders as green "作者", then "回复", then the green userName, a full-width colon and
            // the reply text.
            holder.tv_received_comment_item_reply_content.setText(Html.fromHtml("<font color='#6AB56D'>作者</font>"
                    + "回复" + "<font color='#6AB56D'>" + userName + "</font>" + "："
                    + OtherUtil.checkStr(reply_content)));
        }

        // A new listener is set on every bind, replacing the recycled holder's old one, so proId
        // always belongs to the current row.
        holder.ll_received_comment_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The product id is put under the "id" key; the checkStr result of proId is
                // passed.
                bundle.putString("id", OtherUtil.checkStr(proId));
                mActivity.startActivity(ProductDetailActivity
                        .class, bundle);
            }
        });

        holder.ll_received_comment_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment that already has a reply shows a toast and never reaches the listener.
                if (!OtherUtil.checkStr(reply_content).equals("")) {
                    mActivity.showToast("您已回复，请勿重复回复");
                    return;
                }
                if (onReceivedCommentItemClickListener != null) {
                    // position is the value captured at bind time, so it can be outdated if the
                    // list changes without a rebind.
                    onReceivedCommentItemClickListener.onReceivedCommentItemClick(proId, position, commentId, userName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReceivedCommentItems.size();
    }

    /**
     * Only the latest listener is kept; passing null stops row taps from being forwarded.
     */
    public void setOnReceivedCommentItemClickListener(OnReceivedCommentItemClickListener onReceivedCommentItemClickListener) {
        this.onReceivedCommentItemClickListener = onReceivedCommentItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_receoved_comment_item_headpic)
        public ImageView iv_receoved_comment_item_headpic;
        @BindView(R.id.tv_received_comment_item_user_info)
        public TextView tv_received_comment_item_user_info;
        @BindView(R.id.tv_received_comment_item_time)
        public TextView tv_received_comment_item_time;
        @BindView(R.id.tv_received_comment_item_comment_content)
        public TextView tv_received_comment_item_comment_content;
        @BindView(R.id.tv_received_comment_item_ad_title)
        public TextView tv_received_comment_item_ad_title;
        @BindView(R.id.iv_received_comment_item_ad_pic)
        public ImageView iv_received_comment_item_ad_pic;
        @BindView(R.id.tv_received_comment_item_reply_content)
        public TextView tv_received_comment_item_reply_content;
        @BindView(R.id.ll_received_comment_product)
        public LinearLayout ll_received_comment_product;
        @BindView(R.id.ll_received_comment_item)
        public LinearLayout ll_received_comment_item;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the product id, bound position, comment id and commenter name of an unreplied
     * comment the user tapped.
     */
    public interface OnReceivedCommentItemClickListener {
        void onReceivedCommentItemClick(String proId, int position, String commentId, String userName);
    }
}
