/*
 * Binds AuthenticationActivity's pager and type label under a root view and sends taps on the back
 * arrow and the type row to the activity's click method. Both tapped views are held in fields so
 * that unbind can detach their listeners after clearing the activity's two fields. A second call
 * to unbind throws.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.widget.NoScrollViewPager;

public class AuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthenticationActivity target;

  private View view2131296726;

  private View view2131296754;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The decor view is used as the root, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNsvp_authentication = Utils.findRequiredViewAsType(source, R.id.nsvp_authentication, "field 'mNsvp_authentication'", NoScrollViewPager.class);
    target.mTv_authentication_type = Utils.findRequiredViewAsType(source, R.id.tv_authentication_type, "field 'mTv_authentication_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The type row has no activity field; it is only a click source, so its View is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_authentication_type, "method 'click'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsvp_authentication = null;
    target.mTv_authentication_type = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;

    // Base class clearing happens last, mirroring the constructor, which calls super first.
    super.unbind();
  }
}
