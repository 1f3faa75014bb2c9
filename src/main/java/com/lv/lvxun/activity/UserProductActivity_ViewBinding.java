/*
 * Connects the recycler view and refresh layout of UserProductActivity to its fields and sends
 * clicks on the title bar back button to its click method. unbind clears both fields, detaches
 * that listener, calls the base unbind, and throws if it runs a second time.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.widget.MyRefreshLayout;

public class UserProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProductActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131296726;

  @UiThread
  public UserProductActivity_ViewBinding(UserProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProductActivity_ViewBinding(final UserProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_user_product = Utils.findRequiredViewAsType(source, R.id.rv_user_product, "field 'mRv_user_product'", RecyclerView.class);
    // Requiring MyRefreshLayout means a layout with another view type under this id fails at bind
    // time.
    target.mrl_user_product = Utils.findRequiredViewAsType(source, R.id.mrl_user_product, "field 'mrl_user_product'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to target.click, which switches on the view id.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProductActivity target = this.target;
    // A repeated unbind throws here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_user_product = null;
    target.mrl_user_product = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
