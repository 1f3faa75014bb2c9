/*
 * Binds FindTypeFragment's refresh layout and recycler view from the source view; unbind clears
 * both fields and throws if it is called a second time.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.widget.MyRefreshLayout;

public class FindTypeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FindTypeFragment target;

  @UiThread
  public FindTypeFragment_ViewBinding(FindTypeFragment target, View source) {
    this.target = target;

    // Required lookups, so the layout must contain both views with these ids and types.
    target.mrl_find_type = Utils.findRequiredViewAsType(source, R.id.mrl_find_type, "field 'mrl_find_type'", MyRefreshLayout.class);
    target.mRv_find_type = Utils.findRequiredViewAsType(source, R.id.rv_find_type, "field 'mRv_find_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrl_find_type = null;
    target.mRv_find_type = null;
  }
}
