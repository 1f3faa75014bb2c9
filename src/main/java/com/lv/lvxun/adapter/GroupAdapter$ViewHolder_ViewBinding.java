/*
 * Finds the four views of a group search-result row inside source and stores them on a
 * GroupAdapter.ViewHolder, and unbind clears them again. Binding happens once in the constructor,
 * and unbind may run only once.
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

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, which is how a second unbind is detected.
   */
  private GroupAdapter.ViewHolder target;

  @UiThread
  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing from source or the view
    // is not of the given class.
    target.ll_contacts_chat_record_group_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_chat_record_group_item, "field 'll_contacts_chat_record_group_item'", LinearLayout.class);
    target.iv_contacts_chat_record_group_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_chat_record_group_headpic, "field 'iv_contacts_chat_record_group_headpic'", ImageView.class);
    target.tv_contacts_chat_record_group_title = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_title, "field 'tv_contacts_chat_record_group_title'", TextView.class);
    target.tv_contacts_chat_record_group_info = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_info, "field 'tv_contacts_chat_record_group_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the holder no longer references the row's views.
    target.ll_contacts_chat_record_group_item = null;
    target.iv_contacts_chat_record_group_headpic = null;
    target.tv_contacts_chat_record_group_title = null;
    target.tv_contacts_chat_record_group_info = null;
  }
}
