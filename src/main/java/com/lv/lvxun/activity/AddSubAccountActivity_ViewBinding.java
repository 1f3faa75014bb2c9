/*
 * Connects the views of an AddSubAccountActivity's layout to its fields and sends three taps to
 * its click method. The constructor looks each id up under a root view and stores the edit texts
 * and text views in the activity's fields. It also keeps the three tapped views in its own fields
 * so that unbind can later detach their listeners. unbind runs once after the constructor: it
 * clears every field it set, removes the listeners, then lets the base binding clear its part.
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

public class AddSubAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddSubAccountActivity target;

  /**
   * Held only so unbind can remove the get-check-code listener.
   */
  private View view2131297285;

  private View view2131297284;

  private View view2131296726;

  @UiThread
  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target) {
    // The window's decor view is the search root, so every id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubAccountActivity_ViewBinding(final AddSubAccountActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.mEt_add_sub_account_phone = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_phone, "field 'mEt_add_sub_account_phone'", EditText.class);
    target.mEt_add_sub_account_check_code = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_check_code, "field 'mEt_add_sub_account_check_code'", EditText.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast. The description string is what the lookup reports when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_sub_account_get_check_code, "field 'mTv_add_sub_account_get_check_code' and method 'click'");
    target.mTv_add_sub_account_get_check_code = Utils.castView(view, R.id.tv_add_sub_account_get_check_code, "field 'mTv_add_sub_account_get_check_code'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEt_add_sub_account_pwd = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_pwd, "field 'mEt_add_sub_account_pwd'", EditText.class);
    target.mEt_add_sub_account_real_name = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_real_name, "field 'mEt_add_sub_account_real_name'", EditText.class);
    target.mEt_add_sub_account_post = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_post, "field 'mEt_add_sub_account_post'", EditText.class);
    target.mEt_add_sub_account_company_name = Utils.findRequiredViewAsType(source, R.id.et_add_sub_account_company_name, "field 'mEt_add_sub_account_company_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sub_account_commit, "field 'mTv_add_sub_account_commit' and method 'click'");
    target.mTv_add_sub_account_commit = Utils.castView(view, R.id.tv_add_sub_account_commit, "field 'mTv_add_sub_account_commit'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back arrow has no field in the activity; it is bound only for its click and is kept here
    // just for unbind.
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
    AddSubAccountActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_add_sub_account_phone = null;
    target.mEt_add_sub_account_check_code = null;
    target.mTv_add_sub_account_get_check_code = null;
    target.mEt_add_sub_account_pwd = null;
    target.mEt_add_sub_account_real_name = null;
    target.mEt_add_sub_account_post = null;
    target.mEt_add_sub_account_company_name = null;
    target.mTv_add_sub_account_commit = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
