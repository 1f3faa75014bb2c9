/*
 * Binds BindPhoneActivity's three edit texts and two text-view buttons under a root view. Taps on
 * get-code, commit and the back arrow go to the activity's click method. The three tapped views
 * are kept in fields so that unbind can remove their listeners. unbind first nulls the activity's
 * five fields, and it throws if the binding was already cleared.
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

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View view2131297289;

  private View view2131297288;

  private View view2131296726;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The search starts from the decor view, so all five field ids and the back arrow id must
    // exist in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_bind_phone_phone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_phone, "field 'mEt_bind_phone_phone'", EditText.class);
    target.mEt_bind_phone_check_code = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_check_code, "field 'mEt_bind_phone_check_code'", EditText.class);
    target.mEt_bind_phone_pwd = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_pwd, "field 'mEt_bind_phone_pwd'", EditText.class);
    // Looked up as a plain View first because it serves both as a field, after the cast, and as
    // the click source whose view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_get_check_code, "field 'mTv_bind_phone_get_check_code' and method 'click'");
    target.mTv_bind_phone_get_check_code = Utils.castView(view, R.id.tv_bind_phone_get_check_code, "field 'mTv_bind_phone_get_check_code'", TextView.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_commit, "field 'mTv_bind_phone_commit' and method 'click'");
    target.mTv_bind_phone_commit = Utils.castView(view, R.id.tv_bind_phone_commit, "field 'mTv_bind_phone_commit'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back arrow is bound for its click only; no activity field receives it.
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
    BindPhoneActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_bind_phone_phone = null;
    target.mEt_bind_phone_check_code = null;
    target.mEt_bind_phone_pwd = null;
    target.mTv_bind_phone_get_check_code = null;
    target.mTv_bind_phone_commit = null;

    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // The base binding is cleared after this class's own views.
    super.unbind();
  }
}
