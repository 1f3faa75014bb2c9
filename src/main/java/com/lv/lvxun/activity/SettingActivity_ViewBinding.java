/*
 * Connects SettingActivity to its layout. The constructor finds the two labels and ten clickable
 * views in the source view and gives each clickable one a DebouncingOnClickListener that forwards
 * to target.click. The clickable views are kept in fields so unbind can remove their listeners.
 * unbind clears the labels, listeners and stored views before the parent binding unbinds. It works
 * once, and a second call throws.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View ivTitleBarBack;

  private View llSettingAccountBind;

  private View llSettingServiceClause;

  private View llSettingFeedBack;

  private View llSettingVersionUpdate;

  private View llSettingClearCache;

  private View tvSettingExitLogin;

  private View llSettingAboutLvxun;

  private View llSettingBlackList;

  private View llSettingPrivacyClause;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing or the view
    // is not a TextView, so a layout mismatch shows up at bind time.
    target.mTv_setting_version_code = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_code, "field 'mTv_setting_version_code'", TextView.class);
    target.mTv_setting_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'mTv_setting_cache_size'", TextView.class);
    View view;
    // Each clickable view reuses this one local variable and is also stored in its own field. All
    // ten forward to the same click method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    ivTitleBarBack = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // in addition to the fast-click check inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_account_bind, "method 'click'");
    llSettingAccountBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_service_clause, "method 'click'");
    llSettingServiceClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feed_back, "method 'click'");
    llSettingFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_version_update, "method 'click'");
    llSettingVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_clear_cache, "method 'click'");
    llSettingClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit_login, "method 'click'");
    tvSettingExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about_lvxun, "method 'click'");
    llSettingAboutLvxun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_black_list, "method 'click'");
    llSettingBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_privacy_clause, "method 'click'");
    llSettingPrivacyClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target also works as the bound flag. It is set to null here, so a second unbind throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads either label gets null.
    target.mTv_setting_version_code = null;
    target.mTv_setting_cache_size = null;

    // Removing each listener stops the views from reaching the activity through these anonymous
    // classes, which hold target.
    ivTitleBarBack.setOnClickListener(null);
    ivTitleBarBack = null;
    llSettingAccountBind.setOnClickListener(null);
    llSettingAccountBind = null;
    llSettingServiceClause.setOnClickListener(null);
    llSettingServiceClause = null;
    llSettingFeedBack.setOnClickListener(null);
    llSettingFeedBack = null;
    llSettingVersionUpdate.setOnClickListener(null);
    llSettingVersionUpdate = null;
    llSettingClearCache.setOnClickListener(null);
    llSettingClearCache = null;
    tvSettingExitLogin.setOnClickListener(null);
    tvSettingExitLogin = null;
    llSettingAboutLvxun.setOnClickListener(null);
    llSettingAboutLvxun = null;
    llSettingBlackList.setOnClickListener(null);
    llSettingBlackList = null;
    llSettingPrivacyClause.setOnClickListener(null);
    llSettingPrivacyClause = null;

    // The parent binding is unbound last, after this class's own references are cleared.
    super.unbind();
  }
}
