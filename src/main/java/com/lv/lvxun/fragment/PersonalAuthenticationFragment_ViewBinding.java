/*
 * Connects PersonalAuthenticationFragment's two ImageViews and commit TextView to the inflated
 * layout, and routes their clicks to the fragment's click method. The constructor looks up each
 * view as required, casts it into the fragment's field, keeps its own reference, and attaches a
 * DebouncingOnClickListener. unbind clears those fields and listeners, and it can succeed only
 * once.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class PersonalAuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PersonalAuthenticationFragment target;

  /**
   * These fields keep the views so unbind can detach their listeners after the fragment's fields
   * have been nulled.
   */
  private View view2131296692;

  private View view2131296691;

  private View view2131297428;

  @UiThread
  public PersonalAuthenticationFragment_ViewBinding(final PersonalAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the view; castView checks
    // the view's type before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_personal_authentication_id_card_positive, "field 'mIv_personal_authentication_id_card_positive' and method 'click'");
    target.mIv_personal_authentication_id_card_positive = Utils.castView(view, R.id.iv_personal_authentication_id_card_positive, "field 'mIv_personal_authentication_id_card_positive'", ImageView.class);
    view2131296692 = view;
    // Each debounced listener forwards to the fragment's click, which adds its own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_authentication_id_card_negative, "field 'mIv_personal_authentication_id_card_negative' and method 'click'");
    target.mIv_personal_authentication_id_card_negative = Utils.castView(view, R.id.iv_personal_authentication_id_card_negative, "field 'mIv_personal_authentication_id_card_negative'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_authentication_commit, "field 'mTv_personal_authentication_commit' and method 'click'");
    target.mTv_personal_authentication_commit = Utils.castView(view, R.id.tv_personal_authentication_commit, "field 'mTv_personal_authentication_commit'", TextView.class);
    view2131297428 = view;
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
    PersonalAuthenticationFragment target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_personal_authentication_id_card_positive = null;
    target.mIv_personal_authentication_id_card_negative = null;
    target.mTv_personal_authentication_commit = null;

    // Removing the listeners stops the views from keeping the fragment alive through its click
    // callbacks.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
