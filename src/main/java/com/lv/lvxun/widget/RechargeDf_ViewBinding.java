/*
 * Generated-style binding for the RechargeDf dialog that fills its money input and two state icons
 * and wires four clickable views to one click(View) handler. The constructor looks up every view
 * in the source layout and stores the clickable ones so that unbind can detach them later. Each
 * listener is a DebouncingOnClickListener that forwards the clicked view to target.click, so the
 * dialog tells the buttons apart by view id. The base class binding runs first in the constructor
 * and last in unbind.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

/**
 * Binds RechargeDf's three views and routes its four click ids to click(View).
 */
public class RechargeDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  /**
   * The bound dialog; it is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private RechargeDf target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewDfClose;

  private View viewByWx;

  private View viewByZfb;

  private View viewCommit;

  /**
   * findRequiredView and findRequiredViewAsType fail if an id is absent from the layout, so the
   * layout must contain all seven ids.
   */
  @UiThread
  public RechargeDf_ViewBinding(final RechargeDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'mEt_recharge_money'", EditText.class);
    target.mIv_recharge_by_wx_state = Utils.findRequiredViewAsType(source, R.id.iv_recharge_by_wx_state, "field 'mIv_recharge_by_wx_state'", ImageView.class);
    target.mIv_recharge_by_zfb_state = Utils.findRequiredViewAsType(source, R.id.iv_recharge_by_zfb_state, "field 'mIv_recharge_by_zfb_state'", ImageView.class);
    // The string argument only names the binding in the failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    viewDfClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives all four views, and p0 is the tapped view, so target.click
        // must switch on p0's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_by_wx, "method 'click'");
    viewByWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_by_zfb, "method 'click'");
    viewByZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_commit, "method 'click'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDf target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the dialog's fields are nulled, so any later unbind fails fast
    // instead of working on a half-cleared dialog.
    this.target = null;

    target.mEt_recharge_money = null;
    target.mIv_recharge_by_wx_state = null;
    target.mIv_recharge_by_zfb_state = null;

    // Removing each listener stops a late tap from calling click on a dialog whose views are
    // already nulled.
    viewDfClose.setOnClickListener(null);
    viewDfClose = null;
    viewByWx.setOnClickListener(null);
    viewByWx = null;
    viewByZfb.setOnClickListener(null);
    viewByZfb = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // The superclass bindings are released last, mirroring the constructor, which bound them
    // first.
    super.unbind();
  }
}
