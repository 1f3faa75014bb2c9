/*
 * Connects the four view fields of a ChatRecordDetailAdapter.ViewHolder to the matching views
 * inside its item layout, and later releases them. The constructor looks up each view by id under
 * the given source view and stores it in the holder. Unbind clears those references and can
 * succeed only once per binding.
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

public class ChatRecordDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; kept so unbind can clear its fields, and set to null once unbinding is
   * done.
   */
  private ChatRecordDetailAdapter.ViewHolder target;

  @UiThread
  public ChatRecordDetailAdapter$ViewHolder_ViewBinding(ChatRecordDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.ll_contacts_chat_record_group_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_chat_record_group_item, "field 'll_contacts_chat_record_group_item'", LinearLayout.class);
    target.iv_contacts_chat_record_group_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_chat_record_group_headpic, "field 'iv_contacts_chat_record_group_headpic'", ImageView.class);
    target.tv_contacts_chat_record_group_title = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_title, "field 'tv_contacts_chat_record_group_title'", TextView.class);
    target.tv_contacts_chat_record_group_info = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_info, "field 'tv_contacts_chat_record_group_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordDetailAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contacts_chat_record_group_item = null;
    target.iv_contacts_chat_record_group_headpic = null;
    target.tv_contacts_chat_record_group_title = null;
    target.tv_contacts_chat_record_group_info = null;
  }
}
