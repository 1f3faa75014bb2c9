/*
 * Shows the user's own products as search results in a RecyclerView and highlights the current
 * search keyword in each title. onBindViewHolder reads one item's string fields, fills the row,
 * chooses the pin button style and which promotion view is visible, then attaches click handlers.
 * Promote, edit and detail clicks open activities through the BaseActivity passed in. Delete and
 * pin clicks post EventBus events that carry only the item id, leaving the work to a subscriber.
 * The list is kept by reference, and setSearchKeyword only stores the keyword, so it affects only
 * rows bound after the call.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.ExtensionActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchMyProductAdapter extends RecyclerView.Adapter<SearchMyProductAdapter.ViewHolder>{
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_my_product_item)
        public LinearLayout ll_my_product_item;

        @BindView(R.id.ll_product_list_detail)
        public LinearLayout ll_product_list_detail;

        @BindView(R.id.iv_product_list_item_pic)
        public ImageView iv_product_list_item_pic;

        @BindView(R.id.tv_product_list_item_title)
        public TextView tv_product_list_item_title;

        @BindView(R.id.tv_product_list_item_desc)
        public TextView tv_product_list_item_desc;

        @BindView(R.id.tv_product_list_item_start_end_address)
        public TextView tv_product_list_item_start_end_address;

        @BindView(R.id.tv_product_list_item_tourist_price)
        public TextView tv_product_list_item_tourist_price;

        @BindView(R.id.tv_product_list_item_back_price)
        public TextView tv_product_list_item_back_price;

        @BindView(R.id.tv_my_product_extension)
        public TextView tv_my_product_extension;

        @BindView(R.id.tv_my_product_edit)
        public TextView tv_my_product_edit;

        @BindView(R.id.tv_my_product_item_del)
        public TextView tv_my_product_item_del;

        @BindView(R.id.tv_my_product_stick)
        public TextView tv_my_product_stick;

        @BindView(R.id.tv_my_product_item_extension_day)
        public TextView tv_my_product_item_extension_day;

        public ViewHolder(View view) {
            super(view);
            // autoSize runs on the inflated row before ButterKnife.bind fills the annotated
            // fields; each @BindView id must exist in R.layout.my_product_item.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Same list object the caller passed in, read directly by getItemCount and onBindViewHolder,
     * so caller-side changes show only once the adapter is notified.
     */
    private List<MyProductResultBean.MyProductItem> myProductItems;
    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Null until setSearchKeyword is called; passed unchanged to OtherUtil.matcherSearchText for
     * every title.
     */
    private String mSearchKeyword;

    public SearchMyProductAdapter(BaseActivity activity, List<MyProductResultBean.MyProductItem> myProductItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.myProductItems = myProductItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.my_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Getter values are used as returned; is_stick and is_generalize must be non-null because
        // equals is called on them.
        final MyProductResultBean.MyProductItem myProductItem = myProductItems.get(position);
        final String id = myProductItem.getId();
        String name = myProductItem.getName();
        String ad = myProductItem.getAd();
        String startTitle = myProductItem.getStartTitle();
        String endTitle = myProductItem.getEndTitle();
        String price = myProductItem.getPrice();
        String commission = myProductItem.getCommission();
        String img = myProductItem.getImg();
        String is_stick = myProductItem.getIs_stick();
        String is_generalize = myProductItem.getIs_generalize();
        String dqDay = myProductItem.getDqDay();

        SpannableString spanString = OtherUtil.matcherSearchText(mActivity.getResources().getColor(R.color.green), name, mSearchKeyword);
        holder.tv_product_list_item_title.setText(spanString);

        holder.tv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        // The labels read departure and destination; unlike ad, startTitle and endTitle are
        // inserted without checkStr.
        holder.tv_product_list_item_start_end_address.setText("出发地："+startTitle+"   目的地："+endTitle);
        holder.tv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));
        holder.tv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));
        GlideUtil.displayRoundImage(mActivity, img, 10, holder.iv_product_list_item_pic);

        // Only the exact value "0" takes the green pin style; any other value, not just "1", gets
        // the gray style and the unpin label.
        if(is_stick.equals("0")){//0：未置顶  1：已置顶
            holder.tv_my_product_stick.setBackgroundResource(R.drawable.btn_green_circle_stroke);
            holder.tv_my_product_stick.setTextColor(mActivity.getResources().getColor(R.color.green));
            holder.tv_my_product_stick.setText("置顶");
        }else{
            holder.tv_my_product_stick.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
            holder.tv_my_product_stick.setTextColor(mActivity.getResources().getColor(R.color.gray_e1));
            holder.tv_my_product_stick.setText("取消置顶");
        }

        // The promote button shows when the item is not promoted, or when it is promoted but dqDay
        // is "-1"; otherwise the days-left text replaces it.
        if(is_generalize.equals("0")){//0：未推广   1：已推广
            holder.tv_my_product_extension.setVisibility(View.VISIBLE);
            holder.tv_my_product_item_extension_day.setVisibility(View.GONE);
        }else{
            if(OtherUtil.checkStr(dqDay).equals("-1")){
                holder.tv_my_product_extension.setVisibility(View.VISIBLE);
                holder.tv_my_product_item_extension_day.setVisibility(View.GONE);
            }else{
                holder.tv_my_product_item_extension_day.setVisibility(View.VISIBLE);
                holder.tv_my_product_extension.setVisibility(View.GONE);
                // Example: is_generalize "1" and dqDay "5" show "5天后到期" (expires in 5 days) and
                // hide the promote button.
                holder.tv_my_product_item_extension_day.setText(dqDay+"天后到期");
            }
        }
        // Listeners are set again on every bind because holders are recycled; the captured final
        // myProductItem and id tie each click to the item bound most recently.
        holder.tv_my_product_extension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole item goes in as a Serializable under "myProductItem"; the edit click
                // below uses the same key.
                bundle.putSerializable("myProductItem", myProductItem);
                mActivity.startActivity(ExtensionActivity.class, bundle);
            }
        });

        holder.tv_my_product_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("myProductItem", myProductItem);
                mActivity.startActivity(UploadAdActivity.class, bundle);
            }
        });
        // Nothing is removed here: only the id is posted, wrapped in a PopMenuItemBean with -1 as
        // its first two arguments, and the list and count stay as they are.
        holder.tv_my_product_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event 15: delete product
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mDelMyProduct, new PopMenuItemBean(-1,-1,id)));
            }
        });
        holder.ll_product_list_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Unlike promote and edit, the detail screen receives only the id, under the key
                // "id".
                bundle.putString("id", id);
                mActivity.startActivity(ProductDetailActivity.class, bundle);
            }
        });
        // Like delete, only the id is posted; the button's look changes only after the item's
        // is_stick changes and the row is bound again.
        holder.tv_my_product_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // event 16: toggle pinned state
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mStickMyProduct, new PopMenuItemBean(-1,-1,id)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list; an empty list shows no rows.
        return myProductItems.size();
    }

    public void setSearchKeyword(String searchKeyword) {
        // Rows already on screen keep their old highlight until they are bound again.
        mSearchKeyword = searchKeyword;
    }
}
