/*
 * Wires P2PMessageActivity's two title-bar text fields to its layout. Its back and more icons are
 * wired to click and moreClick. The constructor performs the lookups in order and throws on the
 * first view that is missing or has the wrong type. Unbind clears the fields and listeners and may
 * run only once.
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

public class P2PMessageActivity_ViewBinding implements Unbinder {
  private P2PMessageActivity target;

  private View viewTitleBarBack;

  private View viewTitleBarMore;

  @UiThread
  public P2PMessageActivity_ViewBinding(P2PMessageActivity target) {
    // Uses the decor view as the root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2PMessageActivity_ViewBinding(final P2PMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_p2p_chat_name_post = Utils.findRequiredViewAsType(source, R.id.tv_p2p_chat_name_post, "field 'mTv_p2p_chat_name_post'", TextView.class);
    target.mTv_p2p_chat_company = Utils.findRequiredViewAsType(source, R.id.tv_p2p_chat_company, "field 'mTv_p2p_chat_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_p2p_chat_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
    // The debouncing listener ignores a quick second tap, so click runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_p2p_chat_title_bar_more, "method 'moreClick'");
    viewTitleBarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so a repeated unbind throws before it
    // reaches the already-nulled view fields.
    this.target = null;

    target.mTv_p2p_chat_name_post = null;
    target.mTv_p2p_chat_company = null;

    // Detaching the listeners releases the activity they captured, so it is not kept alive through
    // these views.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarMore.setOnClickListener(null);
    viewTitleBarMore = null;
  }
}
