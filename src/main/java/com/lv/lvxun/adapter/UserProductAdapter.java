/*
 * Feeds a RecyclerView with one user's products, each inflated from my_collection_item. Each bind
 * copies one item's fields into final locals, writes them to the row, and attaches a fresh click
 * listener that captures those locals. The adapter holds no per-row state; the host BaseActivity
 * is shared by all rows for inflation, image loading, navigation and, in "one" mode, returning the
 * result and finishing. The list is kept as passed, so changes to it show only after the adapter
 * is notified.
 */
package com.lv.lvxun.adapter;

import android.content.Intent;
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
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.UserProductResultBean;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 用户产品库：显示全部或前三个产品。mChoiceNum 决定点击是查看产品详情还是把产品返回给调用方。
 */
public class UserProductAdapter extends RecyclerView.Adapter<UserProductAdapter.ViewHolder> {
    /**
     * Typed as BaseActivity because the click handler uses its startActivity(Class, Bundle) helper
     * and, in "one" mode, sets the result on and finishes this same activity.
     */
    private BaseActivity mActivity;
    private boolean mIsShowAll;
    /**
     * Passed on to the detail screen under the key "userId", next to the product id.
     */
    private String mUserId;//产品所属用户id
    private LayoutInflater mLayoutInflater;
    private List<UserProductResultBean.UserProductItem> mUserProductItems;
    /**
     * null means browse mode. "one" means pick one product and return it. Any other value makes
     * taps do nothing.
     */
    private String mChoiceNum;//选择数量

    /**
     * The inflater is made once here from the activity, not per row.
     */
    public UserProductAdapter(BaseActivity mActivity, boolean mIsShowAll, String mUserId, List<UserProductResultBean.UserProductItem> mUserProductItems, String mChoiceNum) {
        this.mActivity = mActivity;
        this.mIsShowAll = mIsShowAll;
        this.mUserId = mUserId;
        mLayoutInflater = LayoutInflater.from(this.mActivity);
        this.mUserProductItems = mUserProductItems;
        this.mChoiceNum = mChoiceNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row root's layout params resolve against the list.
        View view = mLayoutInflater.inflate(R.layout.my_collection_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions come from getItemCount, so in the capped mode only indexes 0 to 2 are bound
        // and later items are never read.
        UserProductResultBean.UserProductItem userProductItem = mUserProductItems.get(position);
        // These locals are final so the anonymous listener below can capture them; each bind makes
        // a new listener with this item's values, so a recycled holder never acts on its old item.
        final String name = userProductItem.getName();
        final String startTitle = userProductItem.getStartTitle();
        final String endTitle = userProductItem.getEndTitle();
        final String price = userProductItem.getPrice();
        final String img = userProductItem.getImg();
        final String commission = userProductItem.getCommission();
        final String ad = userProductItem.getAd();
        final String id = userProductItem.getId();

        holder.tv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        holder.tv_product_list_item_title.setText(OtherUtil.checkStr(name));
        // String concatenation turns a null start or end title into the text "null", since these
        // two bypass OtherUtil.checkStr.
        holder.tv_product_list_item_start_end_address.setText("出发地：" + startTitle + "   目的地：" + endTitle);
        holder.tv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));//元
        holder.tv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));//元
        GlideUtil.displayRoundImage(mActivity, img, 10, holder.iv_product_list_item_pic);
        // The listener goes on the row container and is replaced on every bind.
        holder.ll_my_collection_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check comes first, because calling equals on a null mChoiceNum would
                // throw.
                if (mChoiceNum == null) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets the product id and the owner's id under the keys "id"
                    // and "userId".
                    bundle.putString("id", id);
                    bundle.putString("userId", mUserId);
                    mActivity.startActivity(ProductDetailActivity.class, bundle);
                } else if (mChoiceNum.equals("one")) {
                    // Copies every field shown in the row, so the receiving screen can render the
                    // product without fetching it again.
                    ProductAttachment productAttachment = new ProductAttachment();
                    productAttachment.setImg(img);
                    productAttachment.setPrice(price);
                    productAttachment.setName(name);
                    productAttachment.setId(id);
                    productAttachment.setStartTitle(startTitle);
                    productAttachment.setEndTitle(endTitle);
                    productAttachment.setCommission(commission);
                    productAttachment.setAd(ad);

                    // An intent with no target, used only to carry the result; putExtra accepts
                    // the ProductAttachment only because it is Parcelable or Serializable.
                    Intent data = new Intent();
//                    数据是使用Intent返回
                    data.putExtra("productAttachment",productAttachment);
                    // The result must be set before finish, so the calling activity gets RESULT_OK
                    // together with the attachment.
                    mActivity.setResult(mActivity.RESULT_OK,data);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unless mIsShowAll is set, at most three rows are shown. For example, 5 items give 3 rows
        // and 2 items give 2 rows.
        if (mIsShowAll) {
            return mUserProductItems.size();
        } else {
            if (mUserProductItems.size() > 3) {
                return 3;
            } else {
                return mUserProductItems.size();
            }
        }
    }

    /**
     * Inner, non-static class; ButterKnife fills its public fields through the generated binding,
     * where every id is required, so a row layout missing any of them fails when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_my_collection_item)
        public LinearLayout ll_my_collection_item;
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Here AutoUtils rescales the view before the fields are bound.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
