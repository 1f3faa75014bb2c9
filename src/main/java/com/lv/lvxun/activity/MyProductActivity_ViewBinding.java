/*
 * Binds MyProductActivity's ViewPager and tab layout fields and its click handler to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each of the three clickable views gets a DebouncingOnClickListener that
 * forwards to target.click, so all three share the activity's single switch. unbind works once: a
 * second call throws because the first cleared target.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MyProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind.
   */
  private MyProductActivity target;

  private View view2131296726;

  private View view2131297489;

  private View view2131296796;

  @UiThread
  public MyProductActivity_ViewBinding(MyProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProductActivity_ViewBinding(final MyProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mVp_my_product = Utils.findRequiredViewAsType(source, R.id.vp_my_product, "field 'mVp_my_product'", ViewPager.class);
    target.mXtl_my_product = Utils.findRequiredViewAsType(source, R.id.xtl_my_product, "field 'mXtl_my_product'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right_menu, "method 'click'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_product_search, "method 'click'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_my_product = null;
    target.mXtl_my_product = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;

    super.unbind();
  }
}
