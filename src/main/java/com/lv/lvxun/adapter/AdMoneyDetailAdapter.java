/*
 * Shows money movements as RecyclerView rows, each giving the kind of movement, its time, the
 * remaining balance and a signed amount. The activity passed in supplies the inflater and the
 * color resources. The item list is kept by reference, so the caller can change it and then notify
 * the adapter. Each row is inflated from ad_money_detail_item, and ButterKnife fills its views in
 * ViewHolder.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.AdMoneyDetailResultBean;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AdMoneyDetailAdapter extends RecyclerView.Adapter<AdMoneyDetailAdapter.ViewHolder> {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;

    private List<AdMoneyDetailResultBean.AdMoneyDetailItem> mAdMoneyDetailItems;

    public AdMoneyDetailAdapter(BaseActivity activity, List<AdMoneyDetailResultBean.AdMoneyDetailItem> adMoneyDetailItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);

        mAdMoneyDetailItems = adMoneyDetailItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.ad_money_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position is always below getItemCount, which is the list size, so this get stays in
        // range.
        AdMoneyDetailResultBean.AdMoneyDetailItem item = mAdMoneyDetailItems.get(position);

        String balance = item.getBalance();
        String createTime = item.getCreateTime();
        String price = item.getPrice();
        String turnoverType = item.getTurnoverType();
        String type = item.getType();
        String typeName = item.getTypeName();

        holder.tv_ad_money_detail_item_way.setText(OtherUtil.checkStr(typeName));
        holder.tv_ad_money_detail_item_time.setText(createTime);
        // The raw balance string goes through formatMoney, and a fixed label is put in front of
        // the result.
        holder.tv_ad_money_detail_item_balance.setText("余额：" + OtherUtil.formatMoney(balance));

        // turnoverType chooses the sign and color of the amount: "1" gives yellow text such as "+
        // " followed by formatMoney(price), and "2" gives gray text with "- " in front. checkStr
        // runs first, and equals is called on its result.
        if (OtherUtil.checkStr(turnoverType).equals("1")) {
            holder.tv_ad_money_detail_item_money.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            holder.tv_ad_money_detail_item_money.setText("+ " + OtherUtil.formatMoney(price));
        } else if (OtherUtil.checkStr(turnoverType).equals("2")) {
            //转出-号
            holder.tv_ad_money_detail_item_money.setTextColor(mActivity.getResources().getColor(R.color.gray_99));
            holder.tv_ad_money_detail_item_money.setText("- " + OtherUtil.formatMoney(price));
        }
    }

    @Override
    public int getItemCount() {
        return mAdMoneyDetailItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ad_money_detail_item_way)
        public TextView tv_ad_money_detail_item_way;

        @BindView(R.id.tv_ad_money_detail_item_money)
        public TextView tv_ad_money_detail_item_money;

        @BindView(R.id.tv_ad_money_detail_item_balance)
        public TextView tv_ad_money_detail_item_balance;

        @BindView(R.id.tv_ad_money_detail_item_time)
        public TextView tv_ad_money_detail_item_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // autoSize scales the inflated row before ButterKnife looks up its child views.
            AutoUtils.autoSize(itemView);
            // The four annotated fields stay null until this bind has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
