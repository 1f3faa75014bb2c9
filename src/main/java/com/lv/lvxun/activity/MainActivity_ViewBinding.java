/*
 * Binds MainActivity to its layout. The constructor first runs the base binding through super,
 * then looks up four of the activity's fields by id and gives five views a debouncing click
 * listener that forwards to target.click. unbind reverses both steps and then clears the base
 * binding. A required view that is missing from the layout makes the lookup throw while the
 * binding is being built.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Each clicked view is held only so that unbind can remove its listener later. The activity
   * itself gets the view as the argument to click.
   */
  private View llMainLvView;
  private View llMainMailListView;
  private View ivMainAddAdView;
  private View llMainFindView;
  private View llMainMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming this field if the id is absent or the view
    // found is not of the given class.
    target.mLl_main_modular = Utils.findRequiredViewAsType(source, R.id.ll_main_modular, "field 'mLl_main_modular'", LinearLayout.class);
    target.mTv_main_lvxun_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_main_lvxun_msg_count, "field 'mTv_main_lvxun_msg_count'", TextView.class);
    target.mTv_main_mail_list_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_main_mail_list_msg_count, "field 'mTv_main_mail_list_msg_count'", TextView.class);
    target.mTv_main_find_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_main_find_msg_count, "field 'mTv_main_find_msg_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_lv, "method 'click'");
    llMainLvView = view;
    // All five listeners call the same click method, and the activity tells them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_mail_list, "method 'click'");
    llMainMailListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_add_ad, "method 'click'");
    ivMainAddAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_find, "method 'click'");
    llMainFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_mine, "method 'click'");
    llMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLl_main_modular = null;
    target.mTv_main_lvxun_msg_count = null;
    target.mTv_main_mail_list_msg_count = null;
    target.mTv_main_find_msg_count = null;

    // Setting the listener to null releases the anonymous listener, which holds a reference to the
    // activity.
    llMainLvView.setOnClickListener(null);
    llMainLvView = null;
    llMainMailListView.setOnClickListener(null);
    llMainMailListView = null;
    ivMainAddAdView.setOnClickListener(null);
    ivMainAddAdView = null;
    llMainFindView.setOnClickListener(null);
    llMainFindView = null;
    llMainMineView.setOnClickListener(null);
    llMainMineView = null;

    // The base fields are cleared after this class's own fields, which reverses the order used in
    // the constructor.
    super.unbind();
  }
}
