/*
 * Binds the team info activity's views from a root view. Each required view is looked up by id and
 * cast into a field of the target, and three of them get debounced click listeners that forward to
 * target methods. Those three clicked views are kept in this binding so that unbind can detach
 * their listeners. unbind then nulls the target's view fields and may run only once.
 */
package com.netease.nim.uikit.business.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class NormalTeamInfoActivity_ViewBinding implements Unbinder {
  private NormalTeamInfoActivity target;

  private View messageNotifyView;

  private View chatTopView;

  private View titleBarBackView;

  @UiThread
  public NormalTeamInfoActivity_ViewBinding(NormalTeamInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this binding is built, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalTeamInfoActivity_ViewBinding(final NormalTeamInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_team_info_name_post = Utils.findRequiredViewAsType(source, R.id.tv_team_info_name_post, "field 'mTv_team_info_name_post'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error; the view is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_team_info_message_notify, "field 'mIv_team_info_message_notify' and method 'messageNotify'");
    target.mIv_team_info_message_notify = Utils.castView(view, R.id.iv_team_info_message_notify, "field 'mIv_team_info_message_notify'", ImageView.class);
    messageNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.messageNotify(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team_info_chat_top, "field 'mIv_team_info_chat_top' and method 'stick'");
    target.mIv_team_info_chat_top = Utils.castView(view, R.id.iv_team_info_chat_top, "field 'mIv_team_info_chat_top'", ImageView.class);
    chatTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.stick(clicked);
      }
    });
    target.mLl_team_info_chat_top = Utils.findRequiredViewAsType(source, R.id.ll_team_info_chat_top, "field 'mLl_team_info_chat_top'", LinearLayout.class);
    target.mV_team_info_chat_top = Utils.findRequiredView(source, R.id.v_team_info_chat_top, "field 'mV_team_info_chat_top'");
    // The back button is bound only for its click handler; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_team_info_title_bar_back, "method 'click'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalTeamInfoActivity target = this.target;
    // Clearing target right after the check makes a second unbind call fail with this exception
    // instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_team_info_name_post = null;
    target.mIv_team_info_message_notify = null;
    target.mIv_team_info_chat_top = null;
    target.mLl_team_info_chat_top = null;
    target.mV_team_info_chat_top = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer reach it.
    messageNotifyView.setOnClickListener(null);
    messageNotifyView = null;
    chatTopView.setOnClickListener(null);
    chatTopView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
