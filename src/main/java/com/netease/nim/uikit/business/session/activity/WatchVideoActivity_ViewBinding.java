/*
 * Binds WatchVideoActivity's title bar: the back icon, title text, right-menu text and right-menu
 * icon become activity fields. The two icons also forward taps to back and menu. Each icon is
 * looked up once and then cast, so the stored field and the click source are the same view. Unbind
 * nulls all four fields and both listeners, and throws if repeated.
 */
package com.netease.nim.uikit.business.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class WatchVideoActivity_ViewBinding implements Unbinder {
  private WatchVideoActivity target;

  private View viewTitleBarBack;

  private View viewTitleBarRightMenu;

  @UiThread
  public WatchVideoActivity_ViewBinding(WatchVideoActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchVideoActivity_ViewBinding(final WatchVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'mIv_title_bar_back' and method 'back'");
    // The cast throws if the view with this id is not an ImageView.
    target.mIv_title_bar_back = Utils.castView(view, R.id.iv_title_bar_back, "field 'mIv_title_bar_back'", ImageView.class);
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // A missing or non-TextView view throws here, before the right-menu icon is bound.
    target.mTv_title_bar_name = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_name, "field 'mTv_title_bar_name'", TextView.class);
    target.mTv_title_bar_right_menu = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right_menu, "field 'mTv_title_bar_right_menu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right_menu, "field 'mIv_title_bar_right_menu' and method 'menu'");
    target.mIv_title_bar_right_menu = Utils.castView(view, R.id.iv_title_bar_right_menu, "field 'mIv_title_bar_right_menu'", ImageView.class);
    viewTitleBarRightMenu = view;
    // Debouncing keeps a fast double tap from calling menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind throws rather than reaching the already-nulled listener
    // fields.
    this.target = null;

    target.mIv_title_bar_back = null;
    target.mTv_title_bar_name = null;
    target.mTv_title_bar_right_menu = null;
    target.mIv_title_bar_right_menu = null;

    // Clearing the listeners drops the activity reference captured by each anonymous listener.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarRightMenu.setOnClickListener(null);
    viewTitleBarRightMenu = null;
  }
}
