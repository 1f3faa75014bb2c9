/*
 * Connects an OpenInvoiceActivity's layout to its fields and sends clicks on four views to its
 * click method. unbind undoes all of that. The constructor looks up each view by id under the
 * source view and assigns it to the activity's field. Each clicked view is also kept here, so
 * unbind can later remove its listener. The base binding runs first on construction and last on
 * unbind. unbind must come after construction and can succeed only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class OpenInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. It is set to null on unbind, which is how a
   * second unbind is detected.
   */
  private OpenInvoiceActivity target;

  /**
   * This field and the next three keep the four views that received click listeners: commit, title
   * bar back, invoice type row and title bar right menu. unbind needs them to detach those
   * listeners.
   */
  private View view2131297400;

  private View view2131296726;

  private View view2131296801;

  private View view2131297489;

  @UiThread
  public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target) {
    // With only the activity given, the window's decor view is the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceActivity_ViewBinding(final OpenInvoiceActivity target, View source) {
    // The base binding is set up before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is not found under source. The quoted field text is used
    // in that error message.
    target.mTv_open_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_type, "field 'mTv_open_invoice_type'", TextView.class);
    target.mEt_open_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_open_invoice_title, "field 'mEt_open_invoice_title'", EditText.class);
    target.mEt_open_invoice_number = Utils.findRequiredViewAsType(source, R.id.et_open_invoice_number, "field 'mEt_open_invoice_number'", EditText.class);
    target.mEt_open_invoice_email = Utils.findRequiredViewAsType(source, R.id.et_open_invoice_email, "field 'mEt_open_invoice_email'", EditText.class);
    // The commit view is both a field and a click target. It is looked up once, cast to TextView
    // for the field, and the same untyped view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_open_invoice_commit, "field 'mTv_open_invoice_commit' and method 'click'");
    target.mTv_open_invoice_commit = Utils.castView(view, R.id.tv_open_invoice_commit, "field 'mTv_open_invoice_commit'", TextView.class);
    view2131297400 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. Every click goes to the single target.click, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTv_open_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_content, "field 'mTv_open_invoice_content'", TextView.class);
    target.mTv_open_invoice_money = Utils.findRequiredViewAsType(source, R.id.tv_open_invoice_money, "field 'mTv_open_invoice_money'", TextView.class);
    target.mLl_open_invoice_title = Utils.findRequiredViewAsType(source, R.id.ll_open_invoice_title, "field 'mLl_open_invoice_title'", LinearLayout.class);
    target.mLl_open_invoice_number = Utils.findRequiredViewAsType(source, R.id.ll_open_invoice_number, "field 'mLl_open_invoice_number'", LinearLayout.class);
    // The two separator lines are bound as plain View, so no cast is needed.
    target.mV_open_invoice_title_line = Utils.findRequiredView(source, R.id.v_open_invoice_title_line, "field 'mV_open_invoice_title_line'");
    target.mV_open_invoice_number_line = Utils.findRequiredView(source, R.id.v_open_invoice_number_line, "field 'mV_open_invoice_number_line'");
    // The back, right menu and type row views are only click targets. They have no field on the
    // activity.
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
    view = Utils.findRequiredView(source, R.id.ll_open_invoice_type, "method 'click'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenInvoiceActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_open_invoice_type = null;
    target.mEt_open_invoice_title = null;
    target.mEt_open_invoice_number = null;
    target.mEt_open_invoice_email = null;
    target.mTv_open_invoice_commit = null;
    target.mTv_open_invoice_content = null;
    target.mTv_open_invoice_money = null;
    target.mLl_open_invoice_title = null;
    target.mLl_open_invoice_number = null;
    target.mV_open_invoice_title_line = null;
    target.mV_open_invoice_number_line = null;

    // Removing each listener drops the views' hold on the anonymous listeners, which capture the
    // target.
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;

    // The base binding is released last, the reverse of construction.
    super.unbind();
  }
}
