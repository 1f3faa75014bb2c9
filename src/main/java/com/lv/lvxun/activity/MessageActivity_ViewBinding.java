/*
 * Binds MessageActivity to its layout. The constructor looks up the ViewPager and XTabLayout
 * fields, and makes the back button forward to target.click through a debouncing listener. unbind
 * nulls both fields, detaches the listener and clears the base binding last, and throws if it runs
 * twice.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  private View ivTitleBarBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is missing or the view has the wrong
    // class.
    target.mVp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVp_message'", ViewPager.class);
    target.mXtl_message = Utils.findRequiredViewAsType(source, R.id.xtl_message, "field 'mXtl_message'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    ivTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_message = null;
    target.mXtl_message = null;

    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;

    super.unbind();
  }
}
