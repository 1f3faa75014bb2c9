/*
 * Binds ReceivedCommentFragment's recycler view and refresh layout from the inflated source view
 * by id, and throws if either is missing or of the wrong type. unbind nulls both fields and may
 * run once.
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

public class ReceivedCommentFragment_ViewBinding implements Unbinder {
  private ReceivedCommentFragment target;

  @UiThread
  public ReceivedCommentFragment_ViewBinding(ReceivedCommentFragment target, View source) {
    this.target = target;

    target.mRv_received_comment = Utils.findRequiredViewAsType(source, R.id.rv_received_comment, "field 'mRv_received_comment'", RecyclerView.class);
    target.mrl_received_comment = Utils.findRequiredViewAsType(source, R.id.mrl_received_comment, "field 'mrl_received_comment'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedCommentFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_received_comment = null;
    target.mrl_received_comment = null;
  }
}
