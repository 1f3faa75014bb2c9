/*
 * Binds the scan fragment's title bar from the given root view into its field and sets it back to
 * null on unbind. A second unbind throws, because the target reference is cleared first.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  @UiThread
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RelativeLayout.
    target.mRl_scan_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_scan_title_bar, "field 'mRl_scan_title_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl_scan_title_bar = null;
  }
}
