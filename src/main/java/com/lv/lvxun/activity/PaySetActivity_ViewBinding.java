/*
 * Connects PaySetActivity's fields and click handling to the views under a given root. Each
 * required view is looked up by id and cast to its field's type. The three clickable views forward
 * taps to the activity's click method through debouncing listeners. References to those three
 * views are kept so that unbind can detach their listeners and clear every bound field on the
 * activity.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class PaySetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySetActivity target;

  private View viewGetCheckCode;

  private View viewCommit;

  private View viewBack;

  @UiThread
  public PaySetActivity_ViewBinding(PaySetActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
    // The base binding is set up first, before this class performs its own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mEt_pay_set_phone = Utils.findRequiredViewAsType(source, R.id.et_pay_set_phone, "field 'mEt_pay_set_phone'", EditText.class);
    target.mEt_pay_set_check_code = Utils.findRequiredViewAsType(source, R.id.et_pay_set_check_code, "field 'mEt_pay_set_check_code'", EditText.class);
    // Found once as a plain View so that the same reference fills the field, is kept for unbind
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_set_get_check_code, "field 'mTv_pay_set_get_check_code' and method 'click'");
    target.mTv_pay_set_get_check_code = Utils.castView(view, R.id.tv_pay_set_get_check_code, "field 'mTv_pay_set_get_check_code'", TextView.class);
    viewGetCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEt_pay_set_old_pay_pwd = Utils.findRequiredViewAsType(source, R.id.et_pay_set_old_pay_pwd, "field 'mEt_pay_set_old_pay_pwd'", EditText.class);
    target.mEt_pay_set_new_pay_pwd = Utils.findRequiredViewAsType(source, R.id.et_pay_set_new_pay_pwd, "field 'mEt_pay_set_new_pay_pwd'", EditText.class);
    target.mEt_pay_set_new_pay_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pay_set_new_pay_pwd_again, "field 'mEt_pay_set_new_pay_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_set_commit, "field 'mTv_pay_set_commit' and method 'click'");
    target.mTv_pay_set_commit = Utils.castView(view, R.id.tv_pay_set_commit, "field 'mTv_pay_set_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySetActivity target = this.target;
    // A second unbind is refused with an exception, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_pay_set_phone = null;
    target.mEt_pay_set_check_code = null;
    target.mTv_pay_set_get_check_code = null;
    target.mEt_pay_set_old_pay_pwd = null;
    target.mEt_pay_set_new_pay_pwd = null;
    target.mEt_pay_set_new_pay_pwd_again = null;
    target.mTv_pay_set_commit = null;

    // Listeners are removed from the kept views so that they no longer call into the released
    // activity.
    viewGetCheckCode.setOnClickListener(null);
    viewGetCheckCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last.
    super.unbind();
  }
}
