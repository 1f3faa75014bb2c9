/*
 * Shows up to four product images from a user's home data as rounded pictures. Tapping any of them
 * opens UserProductActivity with the item's uid in a Bundle under the key "id". Because
 * getItemCount caps the count at four, list entries after the fourth are never bound.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.UserProductActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.UserHomeResultBean;
import com.lv.lvxun.utils.GlideUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UserHomeProductAdapter extends RecyclerView.Adapter<UserHomeProductAdapter.ViewHolder>{

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<UserHomeResultBean.ProductItem> mProductItems;

    public UserHomeProductAdapter(BaseActivity activity, List<UserHomeResultBean.ProductItem> productItems){
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mProductItems = productItems;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.user_home_product_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image path is passed to GlideUtil with a corner value of 10.
        UserHomeResultBean.ProductItem productItem = mProductItems.get(position);
        String img = productItem.getImg();
        final String id = productItem.getId();
        final String uid = productItem.getUid();
        //加载图片
        GlideUtil.displayRoundImage(mActivity,img,10,holder.iv_user_home_product_item);

        // The listener sends uid, not the item's id, so tiles that share a uid open the same page.
        holder.iv_user_home_product_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id",uid);
                mActivity.startActivity(UserProductActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 7 products give 4 rows and 3 products give 3 rows. An empty list gives 0.
        if(mProductItems.size()>4){
            return 4;
        }else {
            return mProductItems.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_home_product_item)
        public ImageView iv_user_home_product_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Sizes are scaled before ButterKnife binds the image view.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
