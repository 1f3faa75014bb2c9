/*
 * Binds AddFriendActivity for ButterKnife. The constructor finds the phone EditText by id, assigns
 * it to the activity's public field, and sends taps on the title-bar back icon through a
 * debouncing listener to click(). unbind clears the field, detaches the listener and then lets the
 * base binding unbind.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class AddFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddFriendActivity target;

  private View view;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_add_friend = Utils.findRequiredViewAsType(source, R.id.et_add_friend, "field 'mEt_add_friend'", EditText.class);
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
    AddFriendActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_add_friend = null;

    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
