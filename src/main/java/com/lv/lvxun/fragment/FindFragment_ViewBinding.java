/*
 * Wires a FindFragment to its layout: the constructor looks up each required view in the source
 * view, assigns five of them to the fragment's fields, and attaches debounced click listeners to
 * three views that all forward to the fragment's single click method. The three clicked views are
 * kept in fields so that unbind can detach their listeners. Unbind then clears the fragment's
 * fields and may run only once, since a second call throws.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lv.lvxun.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FindFragment target;

  private View view2131297335;

  private View view2131297062;

  private View view2131296767;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.mVp_find = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'mVp_find'", ViewPager.class);
    target.mXtl_find = Utils.findRequiredViewAsType(source, R.id.xtl_find, "field 'mXtl_find'", XTabLayout.class);
    target.mRl_find_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_find_title_bar, "field 'mRl_find_title_bar'", RelativeLayout.class);
    target.mTv_find_message_count = Utils.findRequiredViewAsType(source, R.id.tv_find_message_count, "field 'mTv_find_message_count'", TextView.class);
    // This view is both a field and a click source, so it is found untyped first and then cast,
    // and the same lookup is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_find_address_hint, "field 'mTv_find_address_hint' and method 'click'");
    target.mTv_find_address_hint = Utils.castView(view, R.id.tv_find_address_hint, "field 'mTv_find_address_hint'", TextView.class);
    view2131297335 = view;
    // The debouncing listener hands the tapped view to the fragment, so the one click method
    // receives whichever of the three views was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only a listener is bound here; no fragment field holds this view.
    view = Utils.findRequiredView(source, R.id.rl_fin_message, "method 'click'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_search, "method 'click'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_find = null;
    target.mXtl_find = null;
    target.mRl_find_title_bar = null;
    target.mTv_find_message_count = null;
    target.mTv_find_address_hint = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks into the fragment.
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
