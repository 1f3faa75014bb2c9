/*
 * Binds ChoiceOneFriendActivity's annotated fields to views found under a root view. Taps on the
 * search clear icon and the title-bar back button are routed to the activity's click method. The
 * one-argument constructor uses the window's decor view as that root. Each required lookup throws
 * if the id is missing or the view has the wrong type. unbind nulls every bound field and detaches
 * both listeners, so the views stop referring to the activity; a second call throws
 * IllegalStateException.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.utils.QuickIndexBar;

public class ChoiceOneFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChoiceOneFriendActivity target;

  /**
   * The clear icon, kept only so unbind can remove its click listener.
   */
  private View view2131296709;

  /**
   * The back button, kept for the same reason; it has no matching field on the activity.
   */
  private View view2131296726;

  @UiThread
  public ChoiceOneFriendActivity_ViewBinding(ChoiceOneFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceOneFriendActivity_ViewBinding(final ChoiceOneFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mQib_choice_one_friend = Utils.findRequiredViewAsType(source, R.id.qib_choice_one_friend, "field 'mQib_choice_one_friend'", QuickIndexBar.class);
    target.mTv_choice_one_friend_word = Utils.findRequiredViewAsType(source, R.id.tv_choice_one_friend_word, "field 'mTv_choice_one_friend_word'", TextView.class);
    // This view is looked up untyped first because it is needed both as a click target and, after
    // the cast below, as the ImageView field.
    view = Utils.findRequiredView(source, R.id.iv_search_choice_one_friend_clear, "field 'mIv_search_choice_one_friend_clear' and method 'click'");
    target.mIv_search_choice_one_friend_clear = Utils.castView(view, R.id.iv_search_choice_one_friend_clear, "field 'mIv_search_choice_one_friend_clear'", ImageView.class);
    view2131296709 = view;
    // ButterKnife's debouncing listener drops repeat taps before they reach click, in addition to
    // the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRl_choice_one_friend_normal = Utils.findRequiredViewAsType(source, R.id.rl_choice_one_friend_normal, "field 'mRl_choice_one_friend_normal'", RelativeLayout.class);
    target.mRv_search_choice_one_friend = Utils.findRequiredViewAsType(source, R.id.rv_search_choice_one_friend, "field 'mRv_search_choice_one_friend'", RecyclerView.class);
    target.mRv_choice_one_friend = Utils.findRequiredViewAsType(source, R.id.rv_choice_one_friend, "field 'mRv_choice_one_friend'", RecyclerView.class);
    target.mEt_choice_one_friend = Utils.findRequiredViewAsType(source, R.id.et_choice_one_friend, "field 'mEt_choice_one_friend'", EditText.class);
    // Only a method binding exists for the back button, so the view is stored here but not on the
    // activity.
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
    ChoiceOneFriendActivity target = this.target;
    // target is cleared first so any later call fails here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQib_choice_one_friend = null;
    target.mTv_choice_one_friend_word = null;
    target.mIv_search_choice_one_friend_clear = null;
    target.mRl_choice_one_friend_normal = null;
    target.mRv_search_choice_one_friend = null;
    target.mRv_choice_one_friend = null;
    target.mEt_choice_one_friend = null;

    // The listeners are detached because each anonymous listener holds the activity.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
