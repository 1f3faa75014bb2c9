/*
 * Connects OverallSearchActivity's search field, clear icon and result list to its fields. It
 * sends clicks on the clear icon and the cancel view to its click method. unbind clears the fields
 * and removes both listeners. The base binding is set up first and released last.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class OverallSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind. A null value marks the bindings as released.
   */
  private OverallSearchActivity target;

  /**
   * This field and the next keep the clear icon and the cancel view, so unbind can detach their
   * click listeners.
   */
  private View view2131296688;

  private View view2131297419;

  @UiThread
  public OverallSearchActivity_ViewBinding(OverallSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverallSearchActivity_ViewBinding(final OverallSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_overall_search = Utils.findRequiredViewAsType(source, R.id.et_overall_search, "field 'mEt_overall_search'", EditText.class);
    // The clear icon is both a field and a click target, so one lookup serves both, with a cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_overall_search_clear, "field 'mIv_overall_search_clear' and method 'click'");
    target.mIv_overall_search_clear = Utils.castView(view, R.id.iv_overall_search_clear, "field 'mIv_overall_search_clear'", ImageView.class);
    view2131296688 = view;
    // Both listeners call the same target.click, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRv_overall_search = Utils.findRequiredViewAsType(source, R.id.rv_overall_search, "field 'mRv_overall_search'", RecyclerView.class);
    // The cancel view has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_overall_search_cancel, "method 'click'");
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OverallSearchActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_overall_search = null;
    target.mIv_overall_search_clear = null;
    target.mRv_overall_search = null;

    // Removing the listeners drops the views' hold on listeners that capture the activity.
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;

    super.unbind();
  }
}
