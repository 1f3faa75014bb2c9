/*
 * Wires ChoicePhotoDf's close, camera and album views to its click method after the base class
 * binds the shared dialog views. The constructor looks up each view in source, keeps it in a field
 * and attaches a debouncing listener that forwards the tapped view. unbind may run only once: it
 * detaches those three listeners, drops the view references and lets the base class clear its own
 * bindings.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class ChoicePhotoDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ChoicePhotoDf target;

  private View view2131296657;

  private View view2131297298;

  private View view2131297297;

  @UiThread
  public ChoicePhotoDf_ViewBinding(final ChoicePhotoDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is what the lookup reports in its error when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_photo_from_camera, "method 'click'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_photo_from_album, "method 'click'");
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time finds a null target and throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;

    super.unbind();
  }
}
