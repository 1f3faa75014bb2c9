/*
 * Binds GuideActivity's pager, dot layout and start button, and routes clicks on the start button
 * to the activity's click method after the base binding handles inherited fields. unbind may be
 * called once; it clears these fields and detaches the listener.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View view2131297351;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mVp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVp_guide'", ViewPager.class);
    target.mLl_guide_point = Utils.findRequiredViewAsType(source, R.id.ll_guide_point, "field 'mLl_guide_point'", LinearLayout.class);
    // The start view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_start, "field 'mTv_guide_start' and method 'click'");
    target.mTv_guide_start = Utils.castView(view, R.id.tv_guide_start, "field 'mTv_guide_start'", TextView.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_guide = null;
    target.mLl_guide_point = null;
    target.mTv_guide_start = null;

    // The listener is removed so the start view no longer reaches the activity through click.
    view2131297351.setOnClickListener(null);
    view2131297351 = null;

    super.unbind();
  }
}
