/*
 * Connects AdMoneyActivity to its layout. It assigns the balance TextView to the activity's field
 * and sends taps on the back button, the detail menu and the recharge button to the activity's
 * click method through debounced listeners. unbind detaches those three listeners, nulls the field
 * and the stored views, and throws if it is called a second time.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class AdMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdMoneyActivity target;

  private View viewTitleBarBack;

  private View viewTitleBarRightMenu;

  private View viewRecharge;

  @UiThread
  public AdMoneyActivity_ViewBinding(AdMoneyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdMoneyActivity_ViewBinding(final AdMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView.
    target.mTv_ad_money_money = Utils.findRequiredViewAsType(source, R.id.tv_ad_money_money, "field 'mTv_ad_money_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right_menu, "method 'click'");
    viewTitleBarRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // All three listeners call the same click method, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_ad_money_recharge, "method 'click'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_ad_money_money = null;

    // Each listener is removed before its view reference is dropped, and the parent's bindings are
    // released last.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarRightMenu.setOnClickListener(null);
    viewTitleBarRightMenu = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    super.unbind();
  }
}
