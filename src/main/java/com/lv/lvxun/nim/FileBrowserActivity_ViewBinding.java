/*
 * Wires up the file browser activity's views. The title text view is looked up and stored, and the
 * back icon gets a debounced click listener that forwards to the activity's click method. The
 * one-argument constructor binds against the window's decor view. Unbinding clears the field and
 * detaches the listener, and it may be done only once.
 */
package com.lv.lvxun.nim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class FileBrowserActivity_ViewBinding implements Unbinder {
  private FileBrowserActivity target;

  private View view2131296726;

  @UiThread
  public FileBrowserActivity_ViewBinding(FileBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileBrowserActivity_ViewBinding(final FileBrowserActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_title_bar_name = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_name, "field 'mTv_title_bar_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    // The back view is kept so that unbind can remove its listener, which holds a reference to the
    // activity.
    view2131296726 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so rapid taps
    // do not call click several times.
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
    FileBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_bar_name = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
