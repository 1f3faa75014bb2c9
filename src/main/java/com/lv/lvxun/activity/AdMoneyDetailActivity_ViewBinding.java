/*
 * Binds AdMoneyDetailActivity's views and back-button click for ButterKnife. The constructor looks
 * up the refresh layout and RecyclerView by id, stores them in the activity's public fields, and
 * sends taps on the title-bar back icon through a debouncing listener to click(). unbind reverses
 * this, then lets the base binding release its own views.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.widget.MyRefreshLayout;

public class AdMoneyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdMoneyDetailActivity target;

  private View view;

  @UiThread
  public AdMoneyDetailActivity_ViewBinding(AdMoneyDetailActivity target) {
    // The activity is bound against its window's decor view, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdMoneyDetailActivity_ViewBinding(final AdMoneyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mrl_ad_money_detail = Utils.findRequiredViewAsType(source, R.id.mrl_ad_money_detail, "field 'mrl_ad_money_detail'", MyRefreshLayout.class);
    target.mRv_ad_money_detail = Utils.findRequiredViewAsType(source, R.id.rv_ad_money_detail, "field 'mRv_ad_money_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdMoneyDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrl_ad_money_detail = null;
    target.mRv_ad_money_detail = null;

    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
