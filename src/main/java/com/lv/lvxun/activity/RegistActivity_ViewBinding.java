/*
 * Looks up RegistActivity's views in a root view and stores them in the activity's fields. It also
 * keeps its own references to the three clickable views, so unbind can detach their listeners
 * after the activity's fields are cleared. super runs first in the constructor and last in unbind.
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

/**
 * Binds the five views of RegistActivity and routes the three clickable ones to its click
 * method. unbind undoes all of it.
 */
public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistActivity target;

  private View view2131297344;

  private View view2131297343;

  private View view2131296726;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's views must
    // already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and uses the
    // quoted text to name the field or method in the message.
    target.mEt_regist_phone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mEt_regist_phone'", EditText.class);
    target.mEt_regist_check_code = Utils.findRequiredViewAsType(source, R.id.et_regist_check_code, "field 'mEt_regist_check_code'", EditText.class);
    // The view is found once and serves both the field and the click listener, hence
    // findRequiredView plus castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_regist_get_check_code, "field 'mTv_regist_get_check_code' and method 'click'");
    target.mTv_regist_get_check_code = Utils.castView(view, R.id.tv_regist_get_check_code, "field 'mTv_regist_get_check_code'", TextView.class);
    view2131297344 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession; the activity's
    // isFastClick check adds a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEt_regist_pwd = Utils.findRequiredViewAsType(source, R.id.et_regist_pwd, "field 'mEt_regist_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_commit, "field 'mTv_regist_commit' and method 'click'");
    target.mTv_regist_commit = Utils.castView(view, R.id.tv_regist_commit, "field 'mTv_regist_commit'", TextView.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field here; its reference is kept only so unbind can remove its
    // listener.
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
    RegistActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_regist_phone = null;
    target.mEt_regist_check_code = null;
    target.mTv_regist_get_check_code = null;
    target.mEt_regist_pwd = null;
    target.mTv_regist_commit = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // set to null.
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
