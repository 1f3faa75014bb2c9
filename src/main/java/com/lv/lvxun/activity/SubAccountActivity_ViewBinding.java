/*
 * Binds SubAccountActivity to its layout: the constructor assigns the list view to mRv_sub_account
 * and sends clicks on the back and add icons to the activity's click method. unbind clears the
 * field and both listeners and throws when called a second time.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class SubAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubAccountActivity target;

  private View view2131296726;

  private View view2131296727;

  @UiThread
  public SubAccountActivity_ViewBinding(SubAccountActivity target) {
    // Uses the activity window's decor view as the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccountActivity_ViewBinding(final SubAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_sub_account = Utils.findRequiredViewAsType(source, R.id.rv_sub_account, "field 'mRv_sub_account'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    // Stored so that unbind can detach the listener from this view.
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right_menu, "method 'click'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubAccountActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the field drops the activity's reference to the list view after unbinding.
    target.mRv_sub_account = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;

    super.unbind();
  }
}
