/*
 * Connects the four views of a FriendCardViewHolder to its annotated fields by resource id, and
 * clears them again on unbind. The constructor does the lookups and keeps the target so that
 * unbind can null the fields later.
 */
package com.lv.lvxun.nim.customerMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class FriendCardViewHolder_ViewBinding implements Unbinder {
  private FriendCardViewHolder target;

  @UiThread
  public FriendCardViewHolder_ViewBinding(FriendCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout has no view with
    // this id or the view is not an ImageView.
    target.iv_friend_car_headpic = Utils.findRequiredViewAsType(source, R.id.iv_friend_car_headpic, "field 'iv_friend_car_headpic'", ImageView.class);
    target.tv_friend_card_name_post = Utils.findRequiredViewAsType(source, R.id.tv_friend_card_name_post, "field 'tv_friend_card_name_post'", TextView.class);
    target.tv_friend_card_company = Utils.findRequiredViewAsType(source, R.id.tv_friend_card_company, "field 'tv_friend_card_company'", TextView.class);
    target.mTv_friend_car_text = Utils.findRequiredViewAsType(source, R.id.tv_friend_car_text, "field 'mTv_friend_car_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCardViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a repeated call fails at
    // the check above rather than clearing anything twice.
    this.target = null;

    target.iv_friend_car_headpic = null;
    target.tv_friend_card_name_post = null;
    target.tv_friend_card_company = null;
    target.mTv_friend_car_text = null;
  }
}
