/*
 * Sets and later clears BaseDialogFragment's single title field from the dialog's root view; a
 * missing id leaves the field null.
 */
package com.lv.lvxun.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

/**
 * Binds the dialog title, which not every dialog layout has.
 */
public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  /**
   * source is the view that BaseDialogFragment got from initView.
   */
  @UiThread
  public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
    this.target = target;

    target.mTv_df_title = Utils.findOptionalViewAsType(source, R.id.tv_df_title, "field 'mTv_df_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialogFragment target = this.target;
    // Single-use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_df_title = null;
  }
}
