/*
 * Connects LvXunFragment to its inflated layout. It fills the title bar and add icon fields, and
 * sends clicks on the add and search icons to target.click through ButterKnife's
 * DebouncingOnClickListener. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class LvXunFragment_ViewBinding implements Unbinder {
  private LvXunFragment target;

  /**
   * Kept so unbind can detach the add icon's click listener.
   */
  private View view2131296674;

  /**
   * Holds the search icon, which has no field on the fragment, so unbind can detach its listener.
   */
  private View view2131296675;

  @UiThread
  public LvXunFragment_ViewBinding(final LvXunFragment target, View source) {
    this.target = target;

    View view;
    target.mRl_lvxun_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_lvxun_title_bar, "field 'mRl_lvxun_title_bar'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, with castView checking the type.
    view = Utils.findRequiredView(source, R.id.iv_lvxun_add, "field 'mIv_lvxun_add' and method 'click'");
    target.mIv_lvxun_add = Utils.castView(view, R.id.iv_lvxun_add, "field 'mIv_lvxun_add'", ImageView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lvxun_search, "method 'click'");
    view2131296675 = view;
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
    LvXunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call fails at the check above.
    this.target = null;

    target.mRl_lvxun_title_bar = null;
    target.mIv_lvxun_add = null;

    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
