/*
 * Binds the four views of a contacts row to the fields of ContactsAdapter.ViewHolder and releases
 * them again. The constructor resolves each id against the row view and stores the typed result on
 * the holder. unbind drops its own reference to the holder before clearing the fields, so a
 * repeated call throws instead of running twice.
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

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null afterwards marks the bindings as
   * released.
   */
  private ContactsAdapter.ViewHolder target;

  @UiThread
  public ContactsAdapter$ViewHolder_ViewBinding(ContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the layout lacks this id, or the view is not a LinearLayout, the lookup throws with the
    // quoted field name in its message.
    target.ll_contacts_chat_record_group_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_chat_record_group_item, "field 'll_contacts_chat_record_group_item'", LinearLayout.class);
    target.iv_contacts_chat_record_group_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_chat_record_group_headpic, "field 'iv_contacts_chat_record_group_headpic'", ImageView.class);
    target.tv_contacts_chat_record_group_title = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_title, "field 'tv_contacts_chat_record_group_title'", TextView.class);
    target.tv_contacts_chat_record_group_info = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_info, "field 'tv_contacts_chat_record_group_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ViewHolder target = this.target;
    // Reached when unbind is called after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contacts_chat_record_group_item = null;
    target.iv_contacts_chat_record_group_headpic = null;
    target.tv_contacts_chat_record_group_title = null;
    target.tv_contacts_chat_record_group_info = null;
  }
}
