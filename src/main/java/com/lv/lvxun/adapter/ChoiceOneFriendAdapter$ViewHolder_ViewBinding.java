/*
 * Connects the six view fields of a ChoiceOneFriendAdapter.ViewHolder, including the letter header
 * and the choice-group button, to views in the contacts item layout, and clears them on unbind.
 * The constructor needs a source view that holds every listed id, because each lookup is required.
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

public class ChoiceOneFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind so that a repeat call is detected.
   */
  private ChoiceOneFriendAdapter.ViewHolder target;

  @UiThread
  public ChoiceOneFriendAdapter$ViewHolder_ViewBinding(ChoiceOneFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_contacts_item_letter = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_letter, "field 'tv_contacts_item_letter'", TextView.class);
    target.ll_contacts_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_item, "field 'll_contacts_item'", LinearLayout.class);
    target.iv_contacts_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_item_headpic, "field 'iv_contacts_item_headpic'", ImageView.class);
    target.tv_contacts_item_name_post = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_name_post, "field 'tv_contacts_item_name_post'", TextView.class);
    target.tv_contacts_item_company = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_company, "field 'tv_contacts_item_company'", TextView.class);
    // The field name differs from the id here; the error text quotes the field name
    // 'mTv_contacts_item_choice_group', not the id.
    target.mTv_contacts_item_choice_group = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_choice_group, "field 'mTv_contacts_item_choice_group'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceOneFriendAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.tv_contacts_item_letter = null;
    target.ll_contacts_item = null;
    target.iv_contacts_item_headpic = null;
    target.tv_contacts_item_name_post = null;
    target.tv_contacts_item_company = null;
    target.mTv_contacts_item_choice_group = null;
  }
}
