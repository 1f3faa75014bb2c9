/*
 * Connects the code image and the save and share views of the inflated layout to a
 * ShowEwmDialogUtil. It binds the image to a field and sends both clicks to the target's click
 * method. unbind clears the field and the listeners and can be called only once.
 */
package com.lv.lvxun.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ShowEwmDialogUtil_ViewBinding implements Unbinder {
  private ShowEwmDialogUtil target;

  private View saveView;

  private View shareView;

  @UiThread
  public ShowEwmDialogUtil_ViewBinding(ShowEwmDialogUtil target, View source) {
    this.target = target;

    View view;
    target.mIv_mine_ewm = Utils.findRequiredViewAsType(source, R.id.iv_mine_ewm, "field 'mIv_mine_ewm'", ImageView.class);
    // The save view is looked up only to attach a listener. It is never assigned to a target field
    // and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_mine_ewm_save, "method 'click'");
    saveView = view;
    // The debouncing listener filters rapid repeated taps, and the target's click decides between
    // save and share by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_ewm_share, "method 'click'");
    shareView = view;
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
    ShowEwmDialogUtil target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_mine_ewm = null;

    // Detaching the listeners stops the views from calling into the released target.
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
