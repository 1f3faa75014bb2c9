/*
 * Assigns the progress label and progress bar of the save-picture layout to a SavePicDialogUtil.
 * unbind clears both fields and can be called only once.
 */
package com.lv.lvxun.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class SavePicDialogUtil_ViewBinding implements Unbinder {
  private SavePicDialogUtil target;

  @UiThread
  public SavePicDialogUtil_ViewBinding(SavePicDialogUtil target, View source) {
    this.target = target;

    // A required lookup fails immediately if the inflated layout lacks this id.
    target.mTv_save_pic_dialog_progress = Utils.findRequiredViewAsType(source, R.id.tv_save_pic_dialog_progress, "field 'mTv_save_pic_dialog_progress'", TextView.class);
    target.mPb_save_pic_dialog = Utils.findRequiredViewAsType(source, R.id.pb_save_pic_dialog, "field 'mPb_save_pic_dialog'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePicDialogUtil target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_save_pic_dialog_progress = null;
    target.mPb_save_pic_dialog = null;
  }
}
