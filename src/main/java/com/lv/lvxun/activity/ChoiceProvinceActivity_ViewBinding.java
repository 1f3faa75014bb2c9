/*
 * Binds ChoiceProvinceActivity's province list and routes back-button taps, debounced, to the
 * activity's click method. The lookup throws if the id is missing. unbind clears the field and
 * detaches the listener, and throws if called twice.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class ChoiceProvinceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChoiceProvinceActivity target;

  /**
   * The back button, kept so unbind can remove its listener.
   */
  private View view2131296726;

  @UiThread
  public ChoiceProvinceActivity_ViewBinding(ChoiceProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceProvinceActivity_ViewBinding(final ChoiceProvinceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_choice_province = Utils.findRequiredViewAsType(source, R.id.rv_choice_province, "field 'mRv_choice_province'", RecyclerView.class);
    // Only a method binding exists for this view, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_choice_province = null;

    // Detaching drops the listener's hold on the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
