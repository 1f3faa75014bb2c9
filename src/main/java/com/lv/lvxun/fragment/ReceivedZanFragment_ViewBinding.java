/*
 * Finds the fragment's refresh layout and recycler view in the given root view and stores them in
 * the fragment's fields, then sets both fields back to null on unbind. Unbind can run only once:
 * it clears its own target reference first and throws if called again.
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

public class ReceivedZanFragment_ViewBinding implements Unbinder {
  private ReceivedZanFragment target;

  @UiThread
  public ReceivedZanFragment_ViewBinding(ReceivedZanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the inflated layout must contain both views.
    target.mrl_received_zan = Utils.findRequiredViewAsType(source, R.id.mrl_received_zan, "field 'mrl_received_zan'", MyRefreshLayout.class);
    target.mRv_received_zan = Utils.findRequiredViewAsType(source, R.id.rv_received_zan, "field 'mRv_received_zan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedZanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrl_received_zan = null;
    target.mRv_received_zan = null;
  }
}
