/*
 * Connects the nine view fields of a ReceivedCommentAdapter.ViewHolder to the child views of one
 * inflated row, and later clears them. The constructor finds each id under the source view and
 * writes the view, cast to the field's type, into the holder. unbind resets the same nine fields
 * to null and drops the stored holder. Because unbind clears the stored holder, each binding can
 * be cleared only once.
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

public class ReceivedCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private ReceivedCommentAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call searches only below source. If an id is absent or its view is
   * not of the requested class, it fails with an exception, and the quoted text names the field in
   * the message. Binding therefore stops at the first layout mismatch.
   */
  @UiThread
  public ReceivedCommentAdapter$ViewHolder_ViewBinding(ReceivedCommentAdapter.ViewHolder target,
      View source) {
    // Kept before the lookups so that unbind can later reach the same holder whose fields are
    // filled below.
    this.target = target;

    target.iv_receoved_comment_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_receoved_comment_item_headpic, "field 'iv_receoved_comment_item_headpic'", ImageView.class);
    target.tv_received_comment_item_user_info = Utils.findRequiredViewAsType(source, R.id.tv_received_comment_item_user_info, "field 'tv_received_comment_item_user_info'", TextView.class);
    target.tv_received_comment_item_time = Utils.findRequiredViewAsType(source, R.id.tv_received_comment_item_time, "field 'tv_received_comment_item_time'", TextView.class);
    target.tv_received_comment_item_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_received_comment_item_comment_content, "field 'tv_received_comment_item_comment_content'", TextView.class);
    target.tv_received_comment_item_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_received_comment_item_ad_title, "field 'tv_received_comment_item_ad_title'", TextView.class);
    target.iv_received_comment_item_ad_pic = Utils.findRequiredViewAsType(source, R.id.iv_received_comment_item_ad_pic, "field 'iv_received_comment_item_ad_pic'", ImageView.class);
    target.tv_received_comment_item_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_received_comment_item_reply_content, "field 'tv_received_comment_item_reply_content'", TextView.class);
    target.ll_received_comment_product = Utils.findRequiredViewAsType(source, R.id.ll_received_comment_product, "field 'll_received_comment_product'", LinearLayout.class);
    target.ll_received_comment_item = Utils.findRequiredViewAsType(source, R.id.ll_received_comment_item, "field 'll_received_comment_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so later calls hit the check
    // above.
    this.target = null;

    // Every field assigned in the constructor is reset here, in the same order. The holder then no
    // longer references the row's views.
    target.iv_receoved_comment_item_headpic = null;
    target.tv_received_comment_item_user_info = null;
    target.tv_received_comment_item_time = null;
    target.tv_received_comment_item_comment_content = null;
    target.tv_received_comment_item_ad_title = null;
    target.iv_received_comment_item_ad_pic = null;
    target.tv_received_comment_item_reply_content = null;
    target.ll_received_comment_product = null;
    target.ll_received_comment_item = null;
  }
}
