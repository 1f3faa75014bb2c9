/*
 * Fills BaseActivity's five title-bar fields from a root view and clears them in unbind. A missing
 * id leaves its field null instead of throwing. The one-argument constructor searches the window's
 * decor view, so a match can come from the base title bar or from the page layout.
 */
package com.lv.lvxun.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

/**
 * Binds the base title bar. Its views are optional: screens without the base title bar have none.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the window's top view, so the search covers all content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // A view found under the id but with another type still throws, naming the field.
    target.mRl_title_bar = Utils.findOptionalViewAsType(source, R.id.rl_title_bar, "field 'mRl_title_bar'", RelativeLayout.class);
    target.mTv_title_bar_name = Utils.findOptionalViewAsType(source, R.id.tv_title_bar_name, "field 'mTv_title_bar_name'", TextView.class);
    target.mTv_title_bar_right_menu = Utils.findOptionalViewAsType(source, R.id.tv_title_bar_right_menu, "field 'mTv_title_bar_right_menu'", TextView.class);
    target.mIv_title_bar_right_menu = Utils.findOptionalViewAsType(source, R.id.iv_title_bar_right_menu, "field 'mIv_title_bar_right_menu'", ImageView.class);
    target.mV_title_bar_bottom_line = Utils.findOptionalViewAsType(source, R.id.v_title_bar_bottom_line, "field 'mV_title_bar_bottom_line'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The binding is single-use; BaseActivity calls unbind once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views.
    target.mRl_title_bar = null;
    target.mTv_title_bar_name = null;
    target.mTv_title_bar_right_menu = null;
    target.mIv_title_bar_right_menu = null;
    target.mV_title_bar_bottom_line = null;
  }
}
