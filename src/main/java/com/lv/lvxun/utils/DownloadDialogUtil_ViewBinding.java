/*
 * Binds and releases the three DownloadDialogUtil views for ButterKnife. The constructor looks up
 * the title, the progress text and the progress bar by id in the inflated view and assigns them to
 * the target's fields, and unbind clears those fields again.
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

public class DownloadDialogUtil_ViewBinding implements Unbinder {
  private DownloadDialogUtil target;

  @UiThread
  public DownloadDialogUtil_ViewBinding(DownloadDialogUtil target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has a different type.
    target.mTv_download_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_download_dialog_title, "field 'mTv_download_dialog_title'", TextView.class);
    target.mTv_download_dialog_progress = Utils.findRequiredViewAsType(source, R.id.tv_download_dialog_progress, "field 'mTv_download_dialog_progress'", TextView.class);
    target.mPb_download_dialog = Utils.findRequiredViewAsType(source, R.id.pb_download_dialog, "field 'mPb_download_dialog'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialogUtil target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_download_dialog_title = null;
    target.mTv_download_dialog_progress = null;
    target.mPb_download_dialog = null;
  }
}
