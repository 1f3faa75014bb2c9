/*
 * Connects a CommentReplyAdapter.ViewHolder to the four views in its inflated reply row and later
 * detaches them. The constructor looks up each view by id and stores it in the holder's public
 * field. unbind drops its own holder reference before nulling every field, so a binding can be
 * undone just once.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentReplyAdapter.ViewHolder target;

  @UiThread
  public CommentReplyAdapter$ViewHolder_ViewBinding(CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is cast to the given type. The quoted field label appears in the exception
    // thrown when the id is missing or the view has another type.
    target.iv_comment_reply_user_headpic = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_user_headpic, "field 'iv_comment_reply_user_headpic'", ImageView.class);
    target.tv_comment_reply_user_info = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_user_info, "field 'tv_comment_reply_user_info'", TextView.class);
    target.tv_comment_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'", TextView.class);
    target.ll_comment_reply_item = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply_item, "field 'll_comment_reply_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAdapter.ViewHolder target = this.target;
    // A second unbind call finds the reference already cleared and fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_comment_reply_user_headpic = null;
    target.tv_comment_reply_user_info = null;
    target.tv_comment_reply_content = null;
    target.ll_comment_reply_item = null;
  }
}
