/*
 * Finds the six views of a contact row used by StartGroupChatAdapter and assigns them to the
 * ViewHolder's fields: the check icon, the letter header, the row container, the head picture, and
 * the name/post and company texts. unbind sets all six fields back to null.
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

public class StartGroupChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind sets it to null, so a repeated call
   * throws instead of clearing twice.
   */
  private StartGroupChatAdapter.ViewHolder target;

  @UiThread
  public StartGroupChatAdapter$ViewHolder_ViewBinding(StartGroupChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is of another type, so the
    // row layout must contain all six ids.
    target.iv_start_group_chat_check_state = Utils.findRequiredViewAsType(source, R.id.iv_start_group_chat_check_state, "field 'iv_start_group_chat_check_state'", ImageView.class);
    target.tv_contacts_item_letter = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_letter, "field 'tv_contacts_item_letter'", TextView.class);
    target.ll_contacts_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_item, "field 'll_contacts_item'", LinearLayout.class);
    target.iv_contacts_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_item_headpic, "field 'iv_contacts_item_headpic'", ImageView.class);
    target.tv_contacts_item_name_post = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_name_post, "field 'tv_contacts_item_name_post'", TextView.class);
    target.tv_contacts_item_company = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_company, "field 'tv_contacts_item_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartGroupChatAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start_group_chat_check_state = null;
    target.tv_contacts_item_letter = null;
    target.ll_contacts_item = null;
    target.iv_contacts_item_headpic = null;
    target.tv_contacts_item_name_post = null;
    target.tv_contacts_item_company = null;
  }
}
