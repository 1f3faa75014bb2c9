/*
 * Attaches PerfectInfoActivity's role text, three edit texts and commit text to its fields, and
 * routes taps on the commit text, title-bar back button and role row to target.click through
 * debouncing listeners. The constructor must run once the layout is in place, since each lookup
 * throws if its view is absent; unbind then clears every field and listener and may run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class PerfectInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PerfectInfoActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131297426;

  private View view2131296726;

  private View view2131296807;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // The window's decor view is the search root, so required views are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTv_perfect_info_role = Utils.findRequiredViewAsType(source, R.id.tv_perfect_info_role, "field 'mTv_perfect_info_role'", TextView.class);
    target.mEt_perfect_info_real_name = Utils.findRequiredViewAsType(source, R.id.et_perfect_info_real_name, "field 'mEt_perfect_info_real_name'", EditText.class);
    target.mEt_perfect_info_post = Utils.findRequiredViewAsType(source, R.id.et_perfect_info_post, "field 'mEt_perfect_info_post'", EditText.class);
    target.mEt_perfect_info_company_name = Utils.findRequiredViewAsType(source, R.id.et_perfect_info_company_name, "field 'mEt_perfect_info_company_name'", EditText.class);
    // Looked up untyped first because this one view needs both a typed field (castView below) and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_perfect_info_commit, "field 'mTv_perfect_info_commit' and method 'click'");
    target.mTv_perfect_info_commit = Utils.castView(view, R.id.tv_perfect_info_commit, "field 'mTv_perfect_info_commit'", TextView.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_perfect_info_role, "method 'click'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // Calling unbind twice fails here rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_perfect_info_role = null;
    target.mEt_perfect_info_real_name = null;
    target.mEt_perfect_info_post = null;
    target.mEt_perfect_info_company_name = null;
    target.mTv_perfect_info_commit = null;

    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;

    // The base class releases its own bindings last, after this subclass has cleared its fields
    // and listeners.
    super.unbind();
  }
}
