/*
 * Finds the single product image of a user-home product row and stores it in
 * UserHomeProductAdapter.ViewHolder. unbind sets it back to null.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class UserHomeProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which clears it so that a second call throws.
   */
  private UserHomeProductAdapter.ViewHolder target;

  @UiThread
  public UserHomeProductAdapter$ViewHolder_ViewBinding(UserHomeProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not an ImageView.
    target.iv_user_home_product_item = Utils.findRequiredViewAsType(source, R.id.iv_user_home_product_item, "field 'iv_user_home_product_item'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_home_product_item = null;
  }
}
