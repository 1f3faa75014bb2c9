/*
 * Looks up the three views of a share row inside a source view and stores them in a
 * ShareAdapter.ViewHolder's fields, then clears those fields again on unbind. The constructor
 * fills the fields, and unbind may be called only once for each binding.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a second unbind finds null and throws instead
   * of clearing again.
   */
  private ShareAdapter.ViewHolder target;

  @UiThread
  public ShareAdapter$ViewHolder_ViewBinding(ShareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is not in source or the view has another
    // type, so the row layout must hold all three ids.
    target.ll_share_item = Utils.findRequiredViewAsType(source, R.id.ll_share_item, "field 'll_share_item'", LinearLayout.class);
    target.iv_share_icon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'iv_share_icon'", ImageView.class);
    target.tv_share_name = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tv_share_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_item = null;
    target.iv_share_icon = null;
    target.tv_share_name = null;
  }
}
