/*
 * Finds the three views of a team row inside source and stores them on a
 * GroupChatAdapter.ViewHolder, and unbind clears them. Binding happens once, and unbind may run
 * only once.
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

public class GroupChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private GroupChatAdapter.ViewHolder target;

  @UiThread
  public GroupChatAdapter$ViewHolder_ViewBinding(GroupChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is missing or the view has
    // another class.
    target.ll_group_chat_item = Utils.findRequiredViewAsType(source, R.id.ll_group_chat_item, "field 'll_group_chat_item'", LinearLayout.class);
    target.iv_group_chat_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_item_headpic, "field 'iv_group_chat_item_headpic'", ImageView.class);
    target.tv_group_chat_item_name = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_item_name, "field 'tv_group_chat_item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's view references.
    target.ll_group_chat_item = null;
    target.iv_group_chat_item_headpic = null;
    target.tv_group_chat_item_name = null;
  }
}
