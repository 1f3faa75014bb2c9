/*
 * Binds TeamMessageActivity's title text field from its layout and routes its back and more icons
 * to click and more. A missing or wrongly typed view throws during construction. Unbind nulls the
 * field, detaches both listeners, and throws if called a second time.
 */
package com.netease.nim.uikit.business.session.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class TeamMessageActivity_ViewBinding implements Unbinder {
  private TeamMessageActivity target;

  private View viewTitleBarBack;

  private View viewTitleBarMore;

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target) {
    // The decor view is the search root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMessageActivity_ViewBinding(final TeamMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_team_chat_name_post = Utils.findRequiredViewAsType(source, R.id.tv_team_chat_name_post, "field 'mTv_team_chat_name_post'", TextView.class);
    // The description text is used only in the exception message if the icon is absent.
    view = Utils.findRequiredView(source, R.id.iv_team_chat_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team_chat_title_bar_more, "method 'more'");
    viewTitleBarMore = view;
    // Debouncing drops a second tap that comes before the first has been handled, so more is not
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind fails here because target was nulled by the first.
    this.target = null;

    target.mTv_team_chat_name_post = null;

    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarMore.setOnClickListener(null);
    viewTitleBarMore = null;
  }
}
