/*
 * Finds each view of one product row inside the given source view and stores it in the matching
 * field of a FindProductAdapter.ViewHolder. unbind clears those fields again. The constructor
 * fills all thirteen fields in one pass. unbind may run only once, after which neither this object
 * nor the holder keeps any of the row's views.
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

public class FindProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and nulled by unbind, and that null is
   * how a second unbind is detected.
   */
  private FindProductAdapter.ViewHolder target;

  @UiThread
  public FindProductAdapter$ViewHolder_ViewBinding(FindProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id in source and casts the view to the given
    // class, failing with an exception that names the quoted field if the view is absent or of
    // another type. Each line below does the same for one more field.
    target.ll_find_product_item = Utils.findRequiredViewAsType(source, R.id.ll_find_product_item, "field 'll_find_product_item'", LinearLayout.class);
    target.iv_find_product_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_find_product_item_headpic, "field 'iv_find_product_item_headpic'", ImageView.class);
    target.tv_find_product_item_real_name_post = Utils.findRequiredViewAsType(source, R.id.tv_find_product_item_real_name_post, "field 'tv_find_product_item_real_name_post'", TextView.class);
    target.tv_find_product_item_company_name = Utils.findRequiredViewAsType(source, R.id.tv_find_product_item_company_name, "field 'tv_find_product_item_company_name'", TextView.class);
    target.tv_find_product_item_friend_relation = Utils.findRequiredViewAsType(source, R.id.tv_find_product_item_friend_relation, "field 'tv_find_product_item_friend_relation'", TextView.class);
    target.tv_find_product_item_time = Utils.findRequiredViewAsType(source, R.id.tv_find_product_item_time, "field 'tv_find_product_item_time'", TextView.class);
    target.tv_find_product_item_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_find_product_item_zan_count, "field 'tv_find_product_item_zan_count'", TextView.class);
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
    // The target is copied to a local so this.target can be cleared before the holder's fields are
    // reset.
    FindProductAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting every view field to null drops the holder's references to the row's views even
    // while the holder object itself is still reachable.
    target.ll_find_product_item = null;
    target.iv_find_product_item_headpic = null;
    target.tv_find_product_item_real_name_post = null;
    target.tv_find_product_item_company_name = null;
    target.tv_find_product_item_friend_relation = null;
    target.tv_find_product_item_time = null;
    target.tv_find_product_item_zan_count = null;
    target.iv_product_list_item_pic = null;
    target.tv_product_list_item_title = null;
    target.tv_product_list_item_desc = null;
    target.tv_product_list_item_start_end_address = null;
    target.tv_product_list_item_tourist_price = null;
    target.tv_product_list_item_back_price = null;
  }
}
