/*
 * Binds the picker dialog's fields and click handler to its views. The constructor runs the base
 * binding, fills the four display fields from the source view, and routes clicks on five views
 * into the dialog's single click method. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind clears the dialog's fields and listeners, then runs the base
 * unbind, and it can succeed only once.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class ExtensionPayDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ExtensionPayDf target;

  /**
   * Each of these five fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener.
   */
  private View view2131296657;

  private View view2131296763;

  private View view2131296764;

  private View view2131296765;

  private View view2131297334;

  @UiThread
  public ExtensionPayDf_ViewBinding(final ExtensionPayDf target, View source) {
    // The base binding runs first, so fields the base dialog declares are bound before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type. The quoted text names the field in that message.
    target.mTv_extension_pay_balance = Utils.findRequiredViewAsType(source, R.id.tv_extension_pay_balance, "field 'mTv_extension_pay_balance'", TextView.class);
    target.mIv_extension_pay_by_balance_state = Utils.findRequiredViewAsType(source, R.id.iv_extension_pay_by_balance_state, "field 'mIv_extension_pay_by_balance_state'", ImageView.class);
    target.mIv_extension_pay_by_wx_state = Utils.findRequiredViewAsType(source, R.id.iv_extension_pay_by_wx_state, "field 'mIv_extension_pay_by_wx_state'", ImageView.class);
    target.mIv_extension_pay_by_zfb_state = Utils.findRequiredViewAsType(source, R.id.iv_extension_pay_by_zfb_state, "field 'mIv_extension_pay_by_zfb_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    view2131296657 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables clicks, even on another bound view. Clicks then reach click once each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extension_pay_by_balance, "method 'click'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extension_pay_by_wx, "method 'click'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extension_pay_by_zfb, "method 'click'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension_pay_commit, "method 'click'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionPayDf target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_extension_pay_balance = null;
    target.mIv_extension_pay_by_balance_state = null;
    target.mIv_extension_pay_by_wx_state = null;
    target.mIv_extension_pay_by_zfb_state = null;

    // Removing each listener stops the views from keeping the dialog reachable through
    // target.click after unbinding.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
