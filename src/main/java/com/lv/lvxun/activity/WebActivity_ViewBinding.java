/*
 * Finds WebActivity's web view and the title-bar back button under the given root, stores the web
 * view in the activity and forwards back clicks to its click method. unbind clears the field and
 * removes the listener, then lets the base binding clear its own views.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

/**
 * Binds WebActivity's web view and routes the back button to its click method.
 */
public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  private View view_iv_title_bar_back;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWv_web = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWv_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    // Kept so unbind can remove the listener later.
    view_iv_title_bar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv_web = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view_iv_title_bar_back.setOnClickListener(null);
    view_iv_title_bar_back = null;

    super.unbind();
  }
}
