/*
 * Connects UserHomeMoreDf's three menu entries to its click method and stores the blacklist entry
 * as a TextView field so its label can be set. Every entry gets a debounced listener that calls
 * UserHomeMoreDf.click with the tapped view, and the fragment routes by id. unbind clears the
 * field and all three listeners, and may run only once.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class UserHomeMoreDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private UserHomeMoreDf target;

  private View tvUserHomeMoreAddBlackView;

  private View tvUserHomeMoreDelFriendView;

  private View tvUserHomeMoreCancelView;

  @UiThread
  public UserHomeMoreDf_ViewBinding(final UserHomeMoreDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The blacklist entry is both a bound field and a click source, so the raw view is fetched
    // once and kept for unbind, then castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_user_home_more_add_black, "field 'mTv_user_home_more_add_black' and method 'click'");
    target.mTv_user_home_more_add_black = Utils.castView(view, R.id.tv_user_home_more_add_black, "field 'mTv_user_home_more_add_black'", TextView.class);
    tvUserHomeMoreAddBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This entry and the cancel entry have no field, only a stored view so their listeners can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_user_home_more_del_friend, "method 'click'");
    tvUserHomeMoreDelFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_more_cancel, "method 'click'");
    tvUserHomeMoreCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeMoreDf target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_user_home_more_add_black = null;

    tvUserHomeMoreAddBlackView.setOnClickListener(null);
    tvUserHomeMoreAddBlackView = null;

    tvUserHomeMoreDelFriendView.setOnClickListener(null);
    tvUserHomeMoreDelFriendView = null;

    tvUserHomeMoreCancelView.setOnClickListener(null);
    tvUserHomeMoreCancelView = null;

    // The parent's bindings are released last, after this class's own views.
    super.unbind();
  }
}
