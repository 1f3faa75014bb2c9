/*
 * Shows a product message as a rounded image, a title and a description taken from the
 * ProductAttachment. The text colour is chosen by message direction, and a click opens
 * ProductDetailActivity with the product id. ButterKnife injects the views in inflateContentView,
 * before each bindContentView.
 */
package com.lv.lvxun.nim.customerMsg;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

public class ProductViewHolder extends MsgViewHolderBase {
    @BindView(R.id.iv_product_msg_pic)
    public ImageView mIv_product_msg_pic;
    @BindView(R.id.tv_product_msg_title)
    public TextView mTv_product_msg_title;
    @BindView(R.id.tv_product_msg_desc)
    public TextView mTv_product_msg_desc;

    /**
     * Null until the first bind, which is why onItemClick checks it before reading the id.
     */
    private ProductAttachment mProductAttachment;

    public ProductViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    protected void inflateContentView() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is only bound to messages carrying a ProductAttachment.
        mProductAttachment = (ProductAttachment) message.getAttachment();
        String ad = mProductAttachment.getAd();
        String name = mProductAttachment.getName();
        String img = mProductAttachment.getImg();
        // Sent messages use white for the title and description and received messages use #6AB56D.
        // Other directions keep the recycled view's earlier colour.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            mTv_product_msg_title.setTextColor(Color.parseColor("#ffffff"));
            mTv_product_msg_desc.setTextColor(Color.parseColor("#ffffff"));
        } else if (message.getDirect() == MsgDirectionEnum.In) {
            mTv_product_msg_title.setTextColor(Color.parseColor("#6AB56D"));
            mTv_product_msg_desc.setTextColor(Color.parseColor("#6AB56D"));
        }

        mTv_product_msg_title.setText(OtherUtil.checkStr(name));
        mTv_product_msg_desc.setText(OtherUtil.checkStr(ad));
        // The image URL is passed as it is, with no empty check, unlike the avatar handling in
        // FriendCardViewHolder; 10 is the radius argument to displayRoundImage.
        GlideUtil.displayRoundImage(context, img, 10, mIv_product_msg_pic);


    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        if (mProductAttachment != null) {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // ProductDetailActivity reads the product id from the extra "id".
            intent.putExtra("id", mProductAttachment.getId());
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.product_msg_view;
    }
}
