/*
 * Binds ChatRecordDetailActivity's views on top of the base binding. It fills the records
 * RecyclerView field and routes back-button taps to click through a debouncing listener. unbind
 * clears the field and the listener, then calls the base unbind.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class ChatRecordDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatRecordDetailActivity target;

  private View titleBarBackView;

  @UiThread
  public ChatRecordDetailActivity_ViewBinding(ChatRecordDetailActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordDetailActivity_ViewBinding(final ChatRecordDetailActivity target, View source) {
    super(target, source);

    this.target = target;
    View view;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRv_chat_record_detail = Utils.findRequiredViewAsType(source, R.id.rv_chat_record_detail, "field 'mRv_chat_record_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    titleBarBackView = view;
    // Rapid repeated taps are dropped before click is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRecordDetailActivity target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_chat_record_detail = null;

    // Removing the listener releases its captured reference to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;

    super.unbind();
  }
}
