/*
 * Binds the seven views of a product comment row to ProductCommentAdapter.CommentViewHolder and
 * releases them. The constructor looks up each id in the inflated comment layout and casts it to
 * the expected type. It throws an exception naming the field if one is missing or has another
 * type. unbind nulls the same seven fields so the holder drops its view references, and a second
 * call throws because the target is already cleared.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ProductCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ProductCommentAdapter.CommentViewHolder target;

  @UiThread
  public ProductCommentAdapter$CommentViewHolder_ViewBinding(
      ProductCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.ll_product_first_comment = Utils.findRequiredViewAsType(source, R.id.ll_product_first_comment, "field 'll_product_first_comment'", LinearLayout.class);
    target.iv_product_first_comment_headpic = Utils.findRequiredViewAsType(source, R.id.iv_product_first_comment_headpic, "field 'iv_product_first_comment_headpic'", ImageView.class);
    target.tv_product_first_comment_name_post_company = Utils.findRequiredViewAsType(source, R.id.tv_product_first_comment_name_post_company, "field 'tv_product_first_comment_name_post_company'", TextView.class);
    target.tv_product_first_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_product_first_comment_content, "field 'tv_product_first_comment_content'", TextView.class);
    target.tv_product_first_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_product_first_comment_time, "field 'tv_product_first_comment_time'", TextView.class);
    // The nested reply list is bound like the other views; ProductCommentAdapter later fills it
    // only when a comment has replies.
    target.rv_product_second_comment = Utils.findRequiredViewAsType(source, R.id.rv_product_second_comment, "field 'rv_product_second_comment'", RecyclerView.class);
    target.ll_product_first_comment_user_info = Utils.findRequiredViewAsType(source, R.id.ll_product_first_comment_user_info, "field 'll_product_first_comment_user_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentAdapter.CommentViewHolder target = this.target;
    // Throwing here keeps a double unbind from passing unnoticed, since target is set to null
    // right after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_product_first_comment = null;
    target.iv_product_first_comment_headpic = null;
    target.tv_product_first_comment_name_post_company = null;
    target.tv_product_first_comment_content = null;
    target.tv_product_first_comment_time = null;
    target.rv_product_second_comment = null;
    target.ll_product_first_comment_user_info = null;
  }
}
