/*
 * Connects LoginActivity to its inflated views. The constructor looks up the two EditTexts and the
 * login TextView into the activity's public fields. It attaches a DebouncingOnClickListener to
 * seven views, each of which forwards to LoginActivity.click. Each clicked view is also kept in a
 * field of its own so unbind can detach its listener. unbind clears the activity fields, removes
 * every listener and then calls the base unbind; a second call throws IllegalStateException.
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

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * One field per clicked view, with names used as they stand; they hold the views so unbind can
   * remove the listeners later.
   */
  private View view2131297360;

  private View view2131296726;

  private View view2131297359;

  private View view2131297358;

  private View view2131296673;

  private View view2131296671;

  private View view2131296672;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base bindings are set up before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text only labels this field in the error raised if the view is missing or has
    // another type.
    target.mEt_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEt_login_phone'", EditText.class);
    target.mEt_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEt_login_pwd'", EditText.class);
    // tv_login is both a field and a click target, so it is found once as a View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTv_login' and method 'click'");
    target.mTv_login = Utils.castView(view, R.id.tv_login, "field 'mTv_login'", TextView.class);
    view2131297358 = view;
    // DebouncingOnClickListener drops further clicks for a short time after one is handled, on top
    // of the isFastClick check in click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_regist, "method 'click'");
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'click'");
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wx, "method 'click'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'click'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_sina, "method 'click'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A cleared target marks an earlier unbind, so calling it again fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_login_phone = null;
    target.mEt_login_pwd = null;
    target.mTv_login = null;

    // Listeners are removed before the fields are set to null, since these fields are the only
    // handles kept on those views.
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
