/*
 * Wires the four text views of one money-detail row into an AdMoneyDetailAdapter.ViewHolder, and
 * later clears them again. The constructor looks up each view id under the given source view and
 * stores it in the holder's matching field. unbind nulls the same fields and may run only once per
 * instance.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class AdMoneyDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdMoneyDetailAdapter.ViewHolder target;

  @UiThread
  public AdMoneyDetailAdapter$ViewHolder_ViewBinding(AdMoneyDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view is not a TextView, so a layout mismatch shows up as soon as the row is
    // bound.
    target.tv_ad_money_detail_item_way = Utils.findRequiredViewAsType(source, R.id.tv_ad_money_detail_item_way, "field 'tv_ad_money_detail_item_way'", TextView.class);
    target.tv_ad_money_detail_item_money = Utils.findRequiredViewAsType(source, R.id.tv_ad_money_detail_item_money, "field 'tv_ad_money_detail_item_money'", TextView.class);
    target.tv_ad_money_detail_item_balance = Utils.findRequiredViewAsType(source, R.id.tv_ad_money_detail_item_balance, "field 'tv_ad_money_detail_item_balance'", TextView.class);
    target.tv_ad_money_detail_item_time = Utils.findRequiredViewAsType(source, R.id.tv_ad_money_detail_item_time, "field 'tv_ad_money_detail_item_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdMoneyDetailAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call fails here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_money_detail_item_way = null;
    target.tv_ad_money_detail_item_money = null;
    target.tv_ad_money_detail_item_balance = null;
    target.tv_ad_money_detail_item_time = null;
  }
}
