/*
 * Looks up each view of one my_product_item row by resource id and stores it in the matching field
 * of MyProductTypeAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * must run once per holder before the adapter reads any field. unbind undoes the lookups and can
 * succeed only once per binding object, because it nulls the saved target to mark the binding as
 * used.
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

public class MyProductTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private MyProductTypeAdapter.ViewHolder target;

  @UiThread
  public MyProductTypeAdapter$ViewHolder_ViewBinding(MyProductTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, which raises an error naming the
    // quoted field when the id is absent from source or the view is not of the given class. A
    // layout missing any of these thirteen views therefore fails when the holder is created, not
    // later on a null field.
    target.ll_my_product_item = Utils.findRequiredViewAsType(source, R.id.ll_my_product_item, "field 'll_my_product_item'", LinearLayout.class);
    target.ll_product_list_detail = Utils.findRequiredViewAsType(source, R.id.ll_product_list_detail, "field 'll_product_list_detail'", LinearLayout.class);
    target.iv_product_list_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_product_list_item_pic, "field 'iv_product_list_item_pic'", ImageView.class);
    target.tv_product_list_item_title = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_title, "field 'tv_product_list_item_title'", TextView.class);
    target.tv_product_list_item_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_desc, "field 'tv_product_list_item_desc'", TextView.class);
    target.tv_product_list_item_start_end_address = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_start_end_address, "field 'tv_product_list_item_start_end_address'", TextView.class);
    target.tv_product_list_item_tourist_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_tourist_price, "field 'tv_product_list_item_tourist_price'", TextView.class);
    target.tv_product_list_item_back_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_back_price, "field 'tv_product_list_item_back_price'", TextView.class);
    target.tv_my_product_extension = Utils.findRequiredViewAsType(source, R.id.tv_my_product_extension, "field 'tv_my_product_extension'", TextView.class);
    target.tv_my_product_edit = Utils.findRequiredViewAsType(source, R.id.tv_my_product_edit, "field 'tv_my_product_edit'", TextView.class);
    target.tv_my_product_item_del = Utils.findRequiredViewAsType(source, R.id.tv_my_product_item_del, "field 'tv_my_product_item_del'", TextView.class);
    target.tv_my_product_stick = Utils.findRequiredViewAsType(source, R.id.tv_my_product_stick, "field 'tv_my_product_stick'", TextView.class);
    target.tv_my_product_item_extension_day = Utils.findRequiredViewAsType(source, R.id.tv_my_product_item_extension_day, "field 'tv_my_product_item_extension_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductTypeAdapter.ViewHolder target = this.target;
    // A repeated call throws rather than silently doing nothing, because target was already nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding object no longer keeps the holder reachable.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views; the holder cannot
    // display data after this.
    target.ll_my_product_item = null;
    target.ll_product_list_detail = null;
    target.iv_product_list_item_pic = null;
    target.tv_product_list_item_title = null;
    target.tv_product_list_item_desc = null;
    target.tv_product_list_item_start_end_address = null;
    target.tv_product_list_item_tourist_price = null;
    target.tv_product_list_item_back_price = null;
    target.tv_my_product_extension = null;
    target.tv_my_product_edit = null;
    target.tv_my_product_item_del = null;
    target.tv_my_product_stick = null;
    target.tv_my_product_item_extension_day = null;
  }
}
