/*
 * Binds NewFriendActivity's RecyclerView field and routes back-button clicks through a
 * DebouncingOnClickListener to target.click; the one-argument constructor looks views up in the
 * window's decor view. unbind clears the field and the listener, and throws if called a second
 * time.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class NewFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewFriendActivity target;

  private View view2131296726;

  @UiThread
  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_new_friend = Utils.findRequiredViewAsType(source, R.id.rv_new_friend, "field 'mRv_new_friend'", RecyclerView.class);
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
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_new_friend = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
