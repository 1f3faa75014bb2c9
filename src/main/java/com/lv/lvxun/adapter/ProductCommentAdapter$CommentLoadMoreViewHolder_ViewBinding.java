/*
 * Connects the footer holder's "no more data" text and its loading progress bar to their views by
 * id, and clears them again on unbind. The constructor throws if either id is missing or has
 * another type. unbind throws if it is called a second time.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ProductCommentAdapter$CommentLoadMoreViewHolder_ViewBinding implements Unbinder {
  private ProductCommentAdapter.CommentLoadMoreViewHolder target;

  @UiThread
  public ProductCommentAdapter$CommentLoadMoreViewHolder_ViewBinding(
      ProductCommentAdapter.CommentLoadMoreViewHolder target, View source) {
    this.target = target;

    target.tv_no_load_more_data = Utils.findRequiredViewAsType(source, R.id.tv_no_load_more_data, "field 'tv_no_load_more_data'", TextView.class);
    target.pb_load_nore_loading = Utils.findRequiredViewAsType(source, R.id.pb_load_nore_loading, "field 'pb_load_nore_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentAdapter.CommentLoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tv_no_load_more_data = null;
    target.pb_load_nore_loading = null;
  }
}
