/*
 * Binds WatchPicAndVideoMenuActivity's title text field to its layout and sends taps on the back
 * icon to back. It looks up the same ids, tv_title_bar_name and iv_title_bar_back, as the
 * at-contact selector binding. Unbind nulls the field, detaches the listener, and throws if called
 * again.
 */
package com.netease.nim.uikit.business.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class WatchPicAndVideoMenuActivity_ViewBinding implements Unbinder {
  private WatchPicAndVideoMenuActivity target;

  private View viewTitleBarBack;

  @UiThread
  public WatchPicAndVideoMenuActivity_ViewBinding(WatchPicAndVideoMenuActivity target) {
    // Searches from the decor view, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchPicAndVideoMenuActivity_ViewBinding(final WatchPicAndVideoMenuActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_title_bar_name = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_name, "field 'mTv_title_bar_name'", TextView.class);
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'back'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeated quick taps are debounced, so back runs once per burst.
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchPicAndVideoMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_bar_name = null;

    // Removing the listener releases its captured reference to the activity.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
