/*
 * Fills an OpenInvoiceHisAdapter.ViewHolder's six views (time, state icon, money, email, title and
 * number) from an inflated row and clears them on unbind. The constructor must run first. unbind
 * drops the holder reference and nulls each field, and a second call throws IllegalStateException
 * because the reference is already null.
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

public class OpenInvoiceHisAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; this is the only marker checked against a repeated unbind.
   */
  private OpenInvoiceHisAdapter.ViewHolder target;

  @UiThread
  public OpenInvoiceHisAdapter$ViewHolder_ViewBinding(OpenInvoiceHisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if source lacks the id or holds a
    // different view class. A layout missing any of these six views therefore cannot be bound.
    target.tv_open_invoice_his_item_time = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_his_item_time, "field 'tv_open_invoice_his_item_time'", TextView.class);
    target.iv_open_invoice_his_item_state = Utils.findRequiredViewAsType(source, R.id.iv_open_invoice_his_item_state, "field 'iv_open_invoice_his_item_state'", ImageView.class);
    target.tv_open_invoice_his_item_money = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_his_item_money, "field 'tv_open_invoice_his_item_money'", TextView.class);
    target.tv_open_invoice_his_item_email = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_his_item_email, "field 'tv_open_invoice_his_item_email'", TextView.class);
    target.tv_open_invoice_his_item_title = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_his_item_title, "field 'tv_open_invoice_his_item_title'", TextView.class);
    target.tv_open_invoice_his_item_number = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_his_item_number, "field 'tv_open_invoice_his_item_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceHisAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_open_invoice_his_item_time = null;
    target.iv_open_invoice_his_item_state = null;
    target.tv_open_invoice_his_item_money = null;
    target.tv_open_invoice_his_item_email = null;
    target.tv_open_invoice_his_item_title = null;
    target.tv_open_invoice_his_item_number = null;
  }
}
