/*
 * Links the four views of one chat-record search row into a ChatRecordAdapter.ViewHolder: a
 * LinearLayout container, an avatar ImageView, and title and info TextViews. Each lookup throws an
 * exception naming the field if the id is absent or the view has another type. unbind nulls the
 * fields and target, so a second call throws.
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

public class ChatRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatRecordAdapter.ViewHolder target;

  @UiThread
  public ChatRecordAdapter$ViewHolder_ViewBinding(ChatRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_contacts_chat_record_group_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_chat_record_group_item, "field 'll_contacts_chat_record_group_item'", LinearLayout.class);
    target.iv_contacts_chat_record_group_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_chat_record_group_headpic, "field 'iv_contacts_chat_record_group_headpic'", ImageView.class);
    target.tv_contacts_chat_record_group_title = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_title, "field 'tv_contacts_chat_record_group_title'", TextView.class);
    target.tv_contacts_chat_record_group_info = Utils.findRequiredViewAsType(source, R.id.tv_contacts_chat_record_group_info, "field 'tv_contacts_chat_record_group_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contacts_chat_record_group_item = null;
    target.iv_contacts_chat_record_group_headpic = null;
    target.tv_contacts_chat_record_group_title = null;
    target.tv_contacts_chat_record_group_info = null;
  }
}
