/*
 * Connects StartGroupChatActivity to its layout: the constructor looks up the four views in
 * source, assigns them to the activity's fields and attaches click listeners to the back icon and
 * the right menu text that both call the activity's click method. unbind undoes this by clearing
 * the fields and listeners, and it may run only once. The superclass constructor runs first and
 * the superclass unbind last, around this class's own bindings.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.utils.QuickIndexBar;

public class StartGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StartGroupChatActivity target;

  private View view2131296726;

  private View view2131297489;

  @UiThread
  public StartGroupChatActivity_ViewBinding(StartGroupChatActivity target) {
    // With only the activity given, its window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartGroupChatActivity_ViewBinding(final StartGroupChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in the message.
    target.mTv_start_group_chat_word = Utils.findRequiredViewAsType(source, R.id.tv_start_group_chat_word, "field 'mTv_start_group_chat_word'", TextView.class);
    target.mQib_start_group_chat = Utils.findRequiredViewAsType(source, R.id.qib_start_group_chat, "field 'mQib_start_group_chat'", QuickIndexBar.class);
    target.mRv_start_group_chat = Utils.findRequiredViewAsType(source, R.id.rv_start_group_chat, "field 'mRv_start_group_chat'", RecyclerView.class);
    target.mEt_start_group_chat_name = Utils.findRequiredViewAsType(source, R.id.et_start_group_chat_name, "field 'mEt_start_group_chat_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    // Kept in a field so that unbind can remove this listener again.
    view2131296726 = view;
    // DebouncingOnClickListener drops a second click arriving before the first is handled, in
    // addition to the isFastClick check inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right_menu, "method 'click'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartGroupChatActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTv_start_group_chat_word = null;
    target.mQib_start_group_chat = null;
    target.mRv_start_group_chat = null;
    target.mEt_start_group_chat_name = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;

    // The base class's bindings are cleared only after this class's own fields and listeners.
    super.unbind();
  }
}
