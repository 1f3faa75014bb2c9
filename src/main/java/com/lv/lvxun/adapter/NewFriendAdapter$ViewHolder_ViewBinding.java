/*
 * Fills a NewFriendAdapter.ViewHolder's five row views from an inflated item view and later clears
 * them. The constructor looks up each view by id and stores it in the matching holder field.
 * unbind nulls those fields and drops the holder reference, so it may run only once after
 * construction.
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

public class NewFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewFriendAdapter.ViewHolder target;

  @UiThread
  public NewFriendAdapter$ViewHolder_ViewBinding(NewFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent from source or the
    // view is not of the given class.
    target.ll_new_friend_item = Utils.findRequiredViewAsType(source, R.id.ll_new_friend_item, "field 'll_new_friend_item'", LinearLayout.class);
    target.iv_new_friend_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_new_friend_item_headpic, "field 'iv_new_friend_item_headpic'", ImageView.class);
    target.tv_new_friend_item_name_post = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_item_name_post, "field 'tv_new_friend_item_name_post'", TextView.class);
    target.tv_new_friend_item_company = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_item_company, "field 'tv_new_friend_item_company'", TextView.class);
    target.tv_new_friend_item_state = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_item_state, "field 'tv_new_friend_item_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_new_friend_item = null;
    target.iv_new_friend_item_headpic = null;
    target.tv_new_friend_item_name_post = null;
    target.tv_new_friend_item_company = null;
    target.tv_new_friend_item_state = null;
  }
}
