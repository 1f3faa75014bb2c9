/*
 * Binds GroupChatActivity's RecyclerView field and sends clicks on the back view to its click
 * method, after the base binding handles inherited fields. unbind may be called once; it clears
 * the field and detaches the back listener.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class GroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupChatActivity target;

  private View view2131296726;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Searches the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_group_chat = Utils.findRequiredViewAsType(source, R.id.rv_group_chat, "field 'mRv_group_chat'", RecyclerView.class);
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
    GroupChatActivity target = this.target;
    // Throws if unbind has already run, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_group_chat = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    super.unbind();
  }
}
