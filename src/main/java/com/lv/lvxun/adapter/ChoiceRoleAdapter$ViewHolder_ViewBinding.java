/*
 * Binds the role-name text view of a ChoiceRoleAdapter.ViewHolder by id and clears it again on
 * unbind.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ChoiceRoleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceRoleAdapter.ViewHolder target;

  @UiThread
  public ChoiceRoleAdapter$ViewHolder_ViewBinding(ChoiceRoleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a TextView; the quoted field name
    // appears in that message.
    target.tv_choice_role_name = Utils.findRequiredViewAsType(source, R.id.tv_choice_role_name, "field 'tv_choice_role_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceRoleAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choice_role_name = null;
  }
}
