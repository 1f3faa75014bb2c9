/*
 * Binds ChoiceRoleDf's RecyclerView field and its close view after the base class binds the shared
 * dialog views. The close view gets a debouncing listener that forwards to click. unbind clears
 * the field, detaches the listener and then hands over to the base class; it throws if called a
 * second time.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class ChoiceRoleDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ChoiceRoleDf target;

  private View view2131296657;

  @UiThread
  public ChoiceRoleDf_ViewBinding(final ChoiceRoleDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRv_choice_role_df = Utils.findRequiredViewAsType(source, R.id.rv_choice_role_df, "field 'mRv_choice_role_df'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceRoleDf target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_choice_role_df = null;

    view2131296657.setOnClickListener(null);
    view2131296657 = null;

    super.unbind();
  }
}
