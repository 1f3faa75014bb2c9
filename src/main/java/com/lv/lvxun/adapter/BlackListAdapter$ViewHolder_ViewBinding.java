/*
 * Connects the five views of one blacklist row to a BlackListAdapter.ViewHolder: the row
 * container, a head picture and three text views. The constructor finds each id under source and
 * checks it against the expected widget type. unbind nulls the same five fields and clears target,
 * so calling it twice throws.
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

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackListAdapter.ViewHolder target;

  @UiThread
  public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container is a LinearLayout, and the adapter attaches the whole-row click to it.
    target.ll_black_list_item = Utils.findRequiredViewAsType(source, R.id.ll_black_list_item, "field 'll_black_list_item'", LinearLayout.class);
    target.iv_black_list_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_black_list_item_headpic, "field 'iv_black_list_item_headpic'", ImageView.class);
    target.tv_black_list_item_name_post = Utils.findRequiredViewAsType(source, R.id.tv_black_list_item_name_post, "field 'tv_black_list_item_name_post'", TextView.class);
    target.tv_black_list_item_company = Utils.findRequiredViewAsType(source, R.id.tv_black_list_item_company, "field 'tv_black_list_item_company'", TextView.class);
    // This text view carries the adapter's remove-from-blacklist click.
    target.tv_black_list_item_move = Utils.findRequiredViewAsType(source, R.id.tv_black_list_item_move, "field 'tv_black_list_item_move'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_black_list_item = null;
    target.iv_black_list_item_headpic = null;
    target.tv_black_list_item_name_post = null;
    target.tv_black_list_item_company = null;
    target.tv_black_list_item_move = null;
  }
}
