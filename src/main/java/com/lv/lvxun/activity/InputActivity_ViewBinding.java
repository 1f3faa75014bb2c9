/*
 * Connects InputActivity to its views: it fills the input box and counter fields from the given
 * root view, and routes taps on the back icon and the commit button to the activity's click method
 * through debouncing listeners. unbind reverses all of this.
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

public class InputActivity_ViewBinding extends BaseActivity_ViewBinding
{
  private InputActivity target;

  private View view2131296726;

  private View view2131297354;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target)
  {
    // Without an explicit root, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source)
  {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.mEt_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEt_input'", EditText.class);
    target.mTv_input_count = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'mTv_input_count'", TextView.class);
    view2131296726 = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.click(p0);
      }
    });
    view2131297354 = Utils.findRequiredView(source, R.id.tv_input_commit, "method 'click'");
    view2131297354.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    InputActivity target = this.target;
    // Binding can be cleared once only; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_input = null;
    target.mTv_input_count = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;

    super.unbind();
  }
}
