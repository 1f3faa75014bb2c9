/*
 * Finds the five views of a sub-account row, among them the swipeable DragDeleteView container and
 * its delete button, and assigns them to SubAccountAdapter.ViewHolder's fields. unbind sets all
 * five fields back to null.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.widget.DragDeleteView;

public class SubAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Clearing it makes a second unbind throw.
   */
  private SubAccountAdapter.ViewHolder target;

  @UiThread
  public SubAccountAdapter$ViewHolder_ViewBinding(SubAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, so the row
    // layout must contain all five ids with these types.
    target.ddl_sub_account_item = Utils.findRequiredViewAsType(source, R.id.ddl_sub_account_item, "field 'ddl_sub_account_item'", DragDeleteView.class);
    target.iv_sub_account_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_sub_account_item_headpic, "field 'iv_sub_account_item_headpic'", ImageView.class);
    target.tv_sub_account_item_nickname = Utils.findRequiredViewAsType(source, R.id.tv_sub_account_item_nickname, "field 'tv_sub_account_item_nickname'", TextView.class);
    target.tv_sub_account_item_phone = Utils.findRequiredViewAsType(source, R.id.tv_sub_account_item_phone, "field 'tv_sub_account_item_phone'", TextView.class);
    target.tv_sub_account_item_del = Utils.findRequiredViewAsType(source, R.id.tv_sub_account_item_del, "field 'tv_sub_account_item_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountAdapter.ViewHolder target = this.target;
    // Prevents the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddl_sub_account_item = null;
    target.iv_sub_account_item_headpic = null;
    target.tv_sub_account_item_nickname = null;
    target.tv_sub_account_item_phone = null;
    target.tv_sub_account_item_del = null;
  }
}
