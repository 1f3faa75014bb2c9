/*
 * Generated ButterKnife binder that assigns tv_text_msg to BeFriendViewHolder.mTv_text_msg and
 * clears it on unbind, which may run only once.
 */
package com.lv.lvxun.nim.customerMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class BeFriendViewHolder_ViewBinding implements Unbinder {
  private BeFriendViewHolder target;

  @UiThread
  public BeFriendViewHolder_ViewBinding(BeFriendViewHolder target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a TextView.
    target.mTv_text_msg = Utils.findRequiredViewAsType(source, R.id.tv_text_msg, "field 'mTv_text_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeFriendViewHolder target = this.target;
    // target is nulled below, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_text_msg = null;
  }
}
