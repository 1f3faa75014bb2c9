/*
 * Connects OpenInvoiceHisActivity's refresh layout and list to its fields and sends the title bar
 * back button's clicks to its click method. unbind releases the fields and the listener. The base
 * binding is set up first and released last.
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

public class OpenInvoiceHisActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind. A null value means the bindings are already gone.
   */
  private OpenInvoiceHisActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131296726;

  @UiThread
  public OpenInvoiceHisActivity_ViewBinding(OpenInvoiceHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceHisActivity_ViewBinding(final OpenInvoiceHisActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mrl_open_invoice_his = Utils.findRequiredViewAsType(source, R.id.mrl_open_invoice_his, "field 'mrl_open_invoice_his'", MyRefreshLayout.class);
    target.mRv_open_invoice_his = Utils.findRequiredViewAsType(source, R.id.rv_open_invoice_his, "field 'mRv_open_invoice_his'", RecyclerView.class);
    // The back button has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenInvoiceHisActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrl_open_invoice_his = null;
    target.mRv_open_invoice_his = null;

    // Removing the listener drops the view's hold on the listener that captures the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
