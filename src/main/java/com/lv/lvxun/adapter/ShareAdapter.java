/*
 * Shows share targets in a RecyclerView, each row with an icon and a name, and reports a tap to a
 * single listener as the tapped item's share tag. onCreateViewHolder inflates a share_item row,
 * and ViewHolder scales it with AutoUtils and binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the ShareItemBean at that position. The list given
 * to the constructor is kept by reference, so its current size decides the row count.
 */
package com.lv.lvxun.adapter;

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
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ShareItemBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder>{

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<ShareItemBean> mShareItemBeans;
    /**
     * Optional: taps do nothing while it is null. It is read when a tap happens, not when a row is
     * bound, so setting it after rows are shown still takes effect.
     */
    private OnShareItemClickListener onShareItemClickListener;

    public interface OnShareItemClickListener{
        void onShareItemClick(int shareTag);
    }

    public ShareAdapter(BaseActivity activity, List<ShareItemBean> beans){
        mActivity=activity;
        mShareItemBeans = beans;
        mLayoutInflater = LayoutInflater.from(mActivity);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.share_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ShareItemBean shareItemBean = mShareItemBeans.get(position);
        final int shareIcon = shareItemBean.getShareIcon();
        final int shareTag = shareItemBean.getShareTag();
        final String shareName = shareItemBean.getShareName();

        holder.tv_share_name.setText(shareName);
        // The bean's icon is used as a drawable resource id.
        holder.iv_share_icon.setImageResource(shareIcon);

        // Each bind replaces the row's previous listener, so a recycled row always reports the tag
        // of the item last bound to it.
        holder.ll_share_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=onShareItemClickListener){
                    onShareItemClickListener.onShareItemClick(shareTag);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mShareItemBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_share_item)
        public LinearLayout ll_share_item;
        @BindView(R.id.iv_share_icon)
        public ImageView iv_share_icon;
        @BindView(R.id.tv_share_name)
        public TextView tv_share_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Sizes are scaled before the views are bound.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }
}
