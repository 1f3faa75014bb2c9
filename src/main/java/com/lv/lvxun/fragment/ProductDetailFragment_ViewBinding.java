/*
 * Connects a ProductDetailFragment to its inflated layout. The constructor looks up each required
 * view by id in source and assigns ten of them to the fragment's fields. It also attaches a
 * debounced click listener to nine views, and every listener forwards to the fragment's one
 * click(View) method. Each clickable view is kept in a field of its own so that unbind can detach
 * its listener later. unbind may run only once: it nulls the fragment's view fields, and a second
 * call throws.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.netease.nim.uikit.common.ui.widget.PinchImageView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null and checks it to detect a repeated call.
   */
  private ProductDetailFragment target;

  /**
   * Each of the nine view fields holds one view that got a click listener, so unbind can remove
   * that listener again. The number in each name serves only as a distinct name here.
   */
  private View view2131296697;

  private View view2131296695;

  private View view2131296820;

  private View view2131296821;

  private View view2131297071;

  private View view2131296822;

  private View view2131296657;

  private View view2131296818;

  private View view2131296826;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. The object it holds is also stored in a
    // view field so the listener can be cleared in unbind.
    View view;
    target.mRl_product_detail_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_title_bar, "field 'mRl_product_detail_title_bar'", RelativeLayout.class);
    target.mPiv_product_detail = Utils.findRequiredViewAsType(source, R.id.piv_product_detail, "field 'mPiv_product_detail'", PinchImageView.class);
    target.mIv_product_detail_zan = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_zan, "field 'mIv_product_detail_zan'", ImageView.class);
    target.mIv_product_detail_user_headpic = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_user_headpic, "field 'mIv_product_detail_user_headpic'", ImageView.class);
    target.mTv_product_detail_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_comment_count, "field 'mTv_product_detail_comment_count'", TextView.class);
    target.mTv_product_detail_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_zan_count, "field 'mTv_product_detail_zan_count'", TextView.class);
    target.mRv_product_detail_comment = Utils.findRequiredViewAsType(source, R.id.rv_product_detail_comment, "field 'mRv_product_detail_comment'", RecyclerView.class);
    target.mLl_product_detail_comment_content = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_comment_content, "field 'mLl_product_detail_comment_content'", LinearLayout.class);
    // This view is both a bound field and a click source, so it is found once with
    // findRequiredView and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_product_detail_user_headpic_add_friend, "field 'mIv_product_detail_user_headpic_add_friend' and method 'click'");
    target.mIv_product_detail_user_headpic_add_friend = Utils.castView(view, R.id.iv_product_detail_user_headpic_add_friend, "field 'mIv_product_detail_user_headpic_add_friend'", ImageView.class);
    view2131296697 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a quick double tap calls click once. The tapped view p0 is passed on, so one method
    // serves every source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTv_df_title = Utils.findRequiredViewAsType(source, R.id.tv_df_title, "field 'mTv_df_title'", TextView.class);
    // From here on the views are click sources only. No fragment field is assigned, just the
    // listener field.
    view = Utils.findRequiredView(source, R.id.iv_product_detail_title_bar_back, "method 'click'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_detail_share, "method 'click'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_detail_trip, "method 'click'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_detail_user_headpic, "method 'click'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_detail_zan, "method 'click'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_detail_comment, "method 'click'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prouct_detail_comment_edit, "method 'click'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind call reaches the guard
    // and throws instead of clearing again.
    ProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be released while the
    // fragment object itself lives on.
    target.mRl_product_detail_title_bar = null;
    target.mPiv_product_detail = null;
    target.mIv_product_detail_zan = null;
    target.mIv_product_detail_user_headpic = null;
    target.mTv_product_detail_comment_count = null;
    target.mTv_product_detail_zan_count = null;
    target.mRv_product_detail_comment = null;
    target.mLl_product_detail_comment_content = null;
    target.mIv_product_detail_user_headpic_add_friend = null;
    target.mTv_df_title = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from its view.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
