/*
 * Shows a list of received likes in a RecyclerView. Each row shows the user, company and duty, the
 * avatar, the time, the product title and the product image. Rows are inflated in
 * onCreateViewHolder and filled from the caller's list in onBindViewHolder, and that list's size
 * is the row count. Tapping the product area opens ProductDetailActivity with the product id.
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
import com.lv.lvxun.bean.ReceivedZanResultBean;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ReceivedZanAdapter extends RecyclerView.Adapter<ReceivedZanAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Held by reference, so the row count follows the caller's list.
     */
    private List<ReceivedZanResultBean.ReceivedZanItem> mReceivedZanItems;

    public ReceivedZanAdapter(BaseActivity mActivity,
                              List<ReceivedZanResultBean.ReceivedZanItem> mReceivedZanItems) {
        this.mActivity = mActivity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mReceivedZanItems = mReceivedZanItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.received_zan_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be a valid index into the list.
        ReceivedZanResultBean.ReceivedZanItem mReceivedZanItem = mReceivedZanItems.get(position);
        String create_time = mReceivedZanItem.getCreate_time();
        final String proId = mReceivedZanItem.getProId();
        String proImg = mReceivedZanItem.getProImg();
        String title = mReceivedZanItem.getTitle();
        String userName = mReceivedZanItem.getUserName();
        String head_img = mReceivedZanItem.getHead_img();
        // The checkStr result is used so that length and substring below work on the returned
        // string.
        String ws_company = OtherUtil.checkStr(mReceivedZanItem.getWs_company());
        String ws_duty = mReceivedZanItem.getWs_duty();
        // A company longer than 15 characters is cut to its first 10 plus "...", with no "-"
        // before the duty. For example, a 20-character company gives its first 10 characters,
        // "...", then the duty. Shorter companies give "user-company-duty".
        if (ws_company.length() > 15) {
            holder.tv_received_zan_item_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" +
                    userName + "</font>" + "-" +
                    ws_company.substring(0, 10) + "..." + ws_duty));
        } else {
            holder.tv_received_zan_item_user_info.setText(Html.fromHtml("<font color='#6AB56D'>" +
                    userName + "</font>" + "-" + ws_company + "-" + ws_duty));
        }

        // The avatar is cleared when the checkStr result is empty, so a recycled holder does not
        // keep the last row's picture.
        if (!OtherUtil.checkStr(head_img).equals("")) {
            GlideUtil.displayCirclrImage(mActivity, head_img, holder.iv_receoved_zan_item_headpic);
        } else {
            holder.iv_receoved_zan_item_headpic.setImageDrawable(null);
        }
        holder.tv_received_zan_item_ad_title.setText(OtherUtil.checkStr(title));
        holder.tv_received_zan_item_time.setText(OtherUtil.checkStr(create_time));
        // The product image is drawn with a corner radius of 10.
        GlideUtil.displayRoundImage(mActivity, proImg, 10, holder.iv_received_zan_item_ad_pic);

        // A new listener is set on each bind, so proId matches the current row. proId is passed
        // under "id" as is.
        holder.ll_received_zan_ad_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", proId);
                mActivity.startActivity(ProductDetailActivity
                        .class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReceivedZanItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_receoved_zan_item_headpic)
        public ImageView iv_receoved_zan_item_headpic;
        @BindView(R.id.tv_received_zan_item_user_info)
        public TextView tv_received_zan_item_user_info;
        @BindView(R.id.tv_received_zan_item_time)
        public TextView tv_received_zan_item_time;
        @BindView(R.id.tv_received_zan_item_ad_title)
        public TextView tv_received_zan_item_ad_title;
        @BindView(R.id.iv_received_zan_item_ad_pic)
        public ImageView iv_received_zan_item_ad_pic;
        @BindView(R.id.ll_received_zan_ad_info)
        public LinearLayout ll_received_zan_ad_info;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
