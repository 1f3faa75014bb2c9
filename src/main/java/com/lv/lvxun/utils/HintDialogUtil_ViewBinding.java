/*
 * Connects the views of an inflated hint-dialog layout to a HintDialogUtil instance. The
 * constructor assigns the message, title, cancel and commit text views to the target's fields. It
 * sends clicks on cancel and commit to the target's single click method. unbind reverses all of it
 * and can run only once per binding.
 */
package com.lv.lvxun.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class HintDialogUtil_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HintDialogUtil target;

  private View cancelView;

  private View commitView;

  @UiThread
  public HintDialogUtil_ViewBinding(HintDialogUtil target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    target.mTv_commit_hint_dialog_msg = Utils.findRequiredViewAsType(source, R.id.tv_commit_hint_dialog_msg, "field 'mTv_commit_hint_dialog_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_hint_dialog_cancel, "field 'mTv_commit_hint_dialog_cancel' and method 'click'");
    target.mTv_commit_hint_dialog_cancel = Utils.castView(view, R.id.tv_commit_hint_dialog_cancel, "field 'mTv_commit_hint_dialog_cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call click
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTv_commit_hint_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_commit_hint_dialog_title, "field 'mTv_commit_hint_dialog_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_hint_dialog_commit, "field 'mTv_commit_hint_dialog_commit' and method 'click'");
    target.mTv_commit_hint_dialog_commit = Utils.castView(view, R.id.tv_commit_hint_dialog_commit, "field 'mTv_commit_hint_dialog_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialogUtil target = this.target;
    // unbind is one-shot, so calling it again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_commit_hint_dialog_msg = null;
    target.mTv_commit_hint_dialog_cancel = null;
    target.mTv_commit_hint_dialog_title = null;
    target.mTv_commit_hint_dialog_commit = null;

    // Removing the listeners stops the retained views from calling back into the released target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
