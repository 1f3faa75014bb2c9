/*
 * Binds MayBeKnowActivity to its layout. The constructor looks up the RecyclerView field and makes
 * the title bar's back button call target.click through a debouncing listener. unbind clears the
 * field, detaches the listener and then the base binding, and throws if it is called a second
 * time.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MayBeKnowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MayBeKnowActivity target;

  private View ivTitleBarBackView;

  @UiThread
  public MayBeKnowActivity_ViewBinding(MayBeKnowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MayBeKnowActivity_ViewBinding(final MayBeKnowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws during construction if rv_maybe_know is missing or is not a RecyclerView.
    target.mRv_maybe_know = Utils.findRequiredViewAsType(source, R.id.rv_maybe_know, "field 'mRv_maybe_know'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    ivTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MayBeKnowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_maybe_know = null;

    // Removing the listener releases the anonymous class that refers to the activity.
    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;

    super.unbind();
  }
}
