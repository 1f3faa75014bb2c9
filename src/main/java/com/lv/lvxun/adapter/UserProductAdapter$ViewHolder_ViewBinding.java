/*
 * Binds one row of the user product list: the constructor looks up eight child views of the row
 * view by resource id and stores each in the matching field of the ViewHolder. unbind() hands the
 * holder back by setting the same fields to null, and it can run only once.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class UserProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null means the bindings have been cleared.
   */
  private UserProductAdapter.ViewHolder target;

  @UiThread
  public UserProductAdapter$ViewHolder_ViewBinding(UserProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type. The quoted field text is used in that message.
    target.ll_my_collection_item = Utils.findRequiredViewAsType(source, R.id.ll_my_collection_item, "field 'll_my_collection_item'", LinearLayout.class);
    target.ll_product_list_detail = Utils.findRequiredViewAsType(source, R.id.ll_product_list_detail, "field 'll_product_list_detail'", LinearLayout.class);
    target.iv_product_list_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_product_list_item_pic, "field 'iv_product_list_item_pic'", ImageView.class);
    target.tv_product_list_item_title = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_title, "field 'tv_product_list_item_title'", TextView.class);
    target.tv_product_list_item_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_desc, "field 'tv_product_list_item_desc'", TextView.class);
    target.tv_product_list_item_start_end_address = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_start_end_address, "field 'tv_product_list_item_start_end_address'", TextView.class);
    target.tv_product_list_item_tourist_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_tourist_price, "field 'tv_product_list_item_tourist_price'", TextView.class);
    target.tv_product_list_item_back_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_back_price, "field 'tv_product_list_item_back_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProductAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls see the cleared
    // state.
    this.target = null;

    // This list must cover the same fields the constructor sets, or a view stays referenced after
    // unbind.
    target.ll_my_collection_item = null;
    target.ll_product_list_detail = null;
    target.iv_product_list_item_pic = null;
    target.tv_product_list_item_title = null;
    target.tv_product_list_item_desc = null;
    target.tv_product_list_item_start_end_address = null;
    target.tv_product_list_item_tourist_price = null;
    target.tv_product_list_item_back_price = null;
  }
}
