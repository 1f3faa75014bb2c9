/*
 * Lists past invoice requests, one row per OpenInvoiceHisItem. Each row shows the time, email and
 * formatted amount, a title and number chosen by invoice type, and an icon for the request status.
 * The adapter keeps a reference to the caller's list rather than a copy, so the count and rows
 * follow that list's current contents whenever the view rebinds.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.OpenInvoiceHisResultBean;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OpenInvoiceHisAdapter extends RecyclerView.Adapter<OpenInvoiceHisAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<OpenInvoiceHisResultBean.OpenInvoiceHisItem> mOpenInvoiceHisItems;

    public OpenInvoiceHisAdapter(BaseActivity activity, List<OpenInvoiceHisResultBean.OpenInvoiceHisItem> openInvoiceHisItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mOpenInvoiceHisItems = openInvoiceHisItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(R.layout.open_invoice_his_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field is read as a string; type and status are codes compared after passing
        // through checkStr.
        OpenInvoiceHisResultBean.OpenInvoiceHisItem openInvoiceHisItem = mOpenInvoiceHisItems.get(position);
        String type = openInvoiceHisItem.getType();
        String createTime = openInvoiceHisItem.getCreateTime();
        String status = openInvoiceHisItem.getStatus();
        String duty = openInvoiceHisItem.getDuty();
        String email = openInvoiceHisItem.getEmail();
        String invoiceTitle = openInvoiceHisItem.getInvoiceTitle();
        String price = openInvoiceHisItem.getPrice();

        holder.tv_open_invoice_his_item_email.setText(OtherUtil.checkStr(email));
        // createTime is shown as received, while email, title and duty go through checkStr.
        holder.tv_open_invoice_his_item_time.setText(createTime);
        holder.tv_open_invoice_his_item_money.setText(OtherUtil.formatMoney(price));
        // Type "1" shows the fixed personal label and clears the number, and type "2" shows the
        // stored title and duty. Any other type sets neither, so a reused holder keeps the text of
        // the row it showed before.
        if(OtherUtil.checkStr(type).equals("1")){
            holder.tv_open_invoice_his_item_title.setText("个人");
            holder.tv_open_invoice_his_item_number.setText("");
        }
        else if(OtherUtil.checkStr(type).equals("2")){
            holder.tv_open_invoice_his_item_title.setText(OtherUtil.checkStr(invoiceTitle));
            holder.tv_open_invoice_his_item_number.setText(OtherUtil.checkStr(duty));
        }

        // Status "1", "2" and "3" pick the checking, success and failure icons. Any other value
        // leaves the icon the reused holder already had.
        if(OtherUtil.checkStr(status).equals("1")){
            holder.iv_open_invoice_his_item_state.setImageResource(R.drawable.icon_open_invoice_checking);
        }
        else if(OtherUtil.checkStr(status).equals("2")){
            holder.iv_open_invoice_his_item_state.setImageResource(R.drawable.icon_open_invoice_succ);
        }
        else if(OtherUtil.checkStr(status).equals("3")){
            holder.iv_open_invoice_his_item_state.setImageResource(R.drawable.icon_open_invoice_fail);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return mOpenInvoiceHisItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_open_invoice_his_item_time)
        public TextView tv_open_invoice_his_item_time;
        @BindView(R.id.iv_open_invoice_his_item_state)
        public ImageView iv_open_invoice_his_item_state;
        @BindView(R.id.tv_open_invoice_his_item_money)
        public TextView tv_open_invoice_his_item_money;
        @BindView(R.id.tv_open_invoice_his_item_email)
        public TextView tv_open_invoice_his_item_email;
        @BindView(R.id.tv_open_invoice_his_item_title)
        public TextView tv_open_invoice_his_item_title;
        @BindView(R.id.tv_open_invoice_his_item_number)
        public TextView tv_open_invoice_his_item_number;

        public ViewHolder(View view) {
            super(view);
            // autoSize scales the sizes before ButterKnife binds the six fields.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
