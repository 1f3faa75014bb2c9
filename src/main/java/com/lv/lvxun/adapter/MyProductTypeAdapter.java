/*
 * Shows the user's own products in a RecyclerView, one my_product_item row per entry of a
 * caller-supplied list, and turns taps on each row into navigation or events. onCreateViewHolder
 * inflates a row, and ViewHolder scales it with AutoUtils and binds its views with ButterKnife.
 * onBindViewHolder fills the texts, image and button styles from one MyProductItem and attaches
 * the click listeners. Taps either open another screen through BaseActivity.startActivity with a
 * Bundle, or post a BaseEventBean on the default EventBus for delete and stick, leaving the actual
 * change to whatever subscribes to those tags.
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
import com.lv.lvxun.activity.ExtensionActivity;
import com.lv.lvxun.activity.ExtensionDetailActivity;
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

public class MyProductTypeAdapter extends RecyclerView.Adapter<MyProductTypeAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<MyProductResultBean.MyProductItem> myProductItems;

    /**
     * The activity serves as inflater context, resource source and navigator. The list is stored
     * as given rather than copied, so later edits by the caller change what each position maps to.
     */
    public MyProductTypeAdapter(BaseActivity activity, List<MyProductResultBean.MyProductItem> myProductItems) {
        this.mActivity = activity;
        this.mLayoutInflater = LayoutInflater.from(mActivity);
        this.myProductItems = myProductItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it.
        View view = mLayoutInflater.inflate(R.layout.my_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Item values are captured in final locals so the listeners created below act on this
        // row's item. A recycled holder is rebound for another position, and each bind replaces
        // every listener.
        final MyProductResultBean.MyProductItem myProductItem = myProductItems.get(position);
        final String id = myProductItem.getId();
        final String name = myProductItem.getName();
        String ad = myProductItem.getAd();
        String startTitle = myProductItem.getStartTitle();
        String endTitle = myProductItem.getEndTitle();
        String price = myProductItem.getPrice();
        String commission = myProductItem.getCommission();
        String img = myProductItem.getImg();
        final String is_stick = myProductItem.getIs_stick();
        final String is_generalize = myProductItem.getIs_generalize();
        final String dqDay = myProductItem.getDqDay();
        final String oid = myProductItem.getOid();


        holder.tv_product_list_item_title.setText(OtherUtil.checkStr(name));
        holder.tv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        holder.tv_product_list_item_start_end_address.setText("出发地：" + startTitle + "   目的地：" + endTitle);
        holder.tv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));
        holder.tv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));
        GlideUtil.displayRoundImage(mActivity, img, 10, holder.iv_product_list_item_pic);

        // 置顶
        if (is_stick.equals("0")) {
            holder.tv_my_product_stick.setBackgroundResource(R.drawable.btn_green_circle_stroke);
            holder.tv_my_product_stick.setTextColor(mActivity.getResources().getColor(R.color.green));
            holder.tv_my_product_stick.setText("置顶");
        } else {
            holder.tv_my_product_stick.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
            holder.tv_my_product_stick.setTextColor(mActivity.getResources().getColor(R.color.gray_e1));
            holder.tv_my_product_stick.setText("取消置顶");
        }

        // 推广剩余天数
        if (is_generalize.equals("0")) {
            holder.tv_my_product_extension.setText("去推广");
            holder.tv_my_product_item_extension_day.setVisibility(View.GONE);
            holder.tv_my_product_extension.setTextColor(mActivity.getResources().getColor(R.color.green));
            holder.tv_my_product_extension.setBackgroundResource(R.drawable.btn_green_circle_stroke);
        } else {
            if (OtherUtil.checkStr(dqDay).equals("-1")) {
                holder.tv_my_product_extension.setText("去推广");
                holder.tv_my_product_item_extension_day.setVisibility(View.GONE);
                holder.tv_my_product_extension.setTextColor(mActivity.getResources().getColor(R.color.green));
                holder.tv_my_product_extension.setBackgroundResource(R.drawable.btn_green_circle_stroke);
            } else {
                holder.tv_my_product_extension.setText("推广详情");
                holder.tv_my_product_extension.setTextColor(mActivity.getResources().getColor(R.color.red_ea4a35));
                holder.tv_my_product_extension.setBackgroundResource(R.drawable.btn_red_circle_stroke);
                holder.tv_my_product_item_extension_day.setVisibility(View.VISIBLE);
                holder.tv_my_product_item_extension_day.setText(dqDay + "天后到期");
            }

        }

        holder.tv_my_product_extension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the display test above. A green button opens ExtensionActivity with
                // the whole serialized item, and a red one opens ExtensionDetailActivity with only
                // name and oid.
                if (is_generalize.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myProductItem", myProductItem);
                    mActivity.startActivity(ExtensionActivity.class, bundle);
                } else {
                    if (OtherUtil.checkStr(dqDay).equals("-1")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("myProductItem", myProductItem);
                        mActivity.startActivity(ExtensionActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("oid", oid);
                        mActivity.startActivity(ExtensionDetailActivity.class, bundle);
                    }
                }
            }
        });

        holder.tv_my_product_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Edit reuses the upload screen and passes the full item as a Serializable under
                // the key myProductItem.
                bundle.putSerializable("myProductItem", myProductItem);
                mActivity.startActivity(UploadAdActivity.class, bundle);
            }
        });

        holder.tv_my_product_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is refused with a toast only when is_generalize is exactly "1". Any
                // other value posts the delete event carrying the item id in a PopMenuItemBean,
                // with -1 for both other arguments. Nothing in this adapter removes the row
                // itself.
                if (is_generalize.equals("1")) {
                    mActivity.showToast("推广中的产品，不能删除");
                } else {
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mDelMyProduct, new PopMenuItemBean(-1, -1, id)));
                }
            }
        });

        holder.ll_product_list_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail area passes only the id, so ProductDetailActivity gets no other field
                // of the item.
                bundle.putString("id", id);
                mActivity.startActivity(ProductDetailActivity.class, bundle);
            }
        });


        holder.tv_my_product_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stick and unstick post the same mStickMyProduct event with the id, whatever the
                // current is_stick value. The label changes only when the row is bound again with
                // new data.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mStickMyProduct, new PopMenuItemBean(-1, -1, id)));
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the size of the constructor's list on each call, so edits the caller makes to that
        // list show up in the count.
        return myProductItems.size();
    }

    /**
     * Fields are public and non-final so ButterKnife's binding class can assign them. Their ids
     * must exist in my_product_item, or binding fails when a holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated row is scaled with AutoUtils before ButterKnife binds the fields. Both
            // steps run once per holder at creation, not on every bind.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
