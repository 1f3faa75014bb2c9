/*
 * Connects AitContactSelectorActivity's title text field and back icon to views in its layout, and
 * unbind undoes this. Construction must come after the activity's content view is set, because
 * views are found by id under the root. Unbind may run only once.
 */
package com.netease.nim.uikit.business.ait.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class AitContactSelectorActivity_ViewBinding implements Unbinder {
  private AitContactSelectorActivity target;

  private View viewTitleBarBack;

  @UiThread
  public AitContactSelectorActivity_ViewBinding(AitContactSelectorActivity target) {
    // The root is the window's decor view, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AitContactSelectorActivity_ViewBinding(final AitContactSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_title_bar_name = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_name, "field 'mTv_title_bar_name'", TextView.class);
    // If the back icon is missing, this throws IllegalStateException, and the message includes the
    // description text.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'back'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so back is not run twice for a double tap.
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AitContactSelectorActivity target = this.target;
    // The first unbind nulls target, so a second call stops here instead of dereferencing the
    // already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_bar_name = null;

    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
