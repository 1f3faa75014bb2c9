/*
 * Connects the six view fields of a ReceivedZanAdapter.ViewHolder to the views of one row. The
 * constructor finds and casts each view by id under the source view. unbind nulls the same fields
 * and the stored holder, so each binding can be cleared only once.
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

public class ReceivedZanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private ReceivedZanAdapter.ViewHolder target;

  @UiThread
  public ReceivedZanAdapter$ViewHolder_ViewBinding(ReceivedZanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if its id is missing or
    // has the wrong view class.
    target.iv_receoved_zan_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_receoved_zan_item_headpic, "field 'iv_receoved_zan_item_headpic'", ImageView.class);
    target.tv_received_zan_item_user_info = Utils.findRequiredViewAsType(source, R.id.tv_received_zan_item_user_info, "field 'tv_received_zan_item_user_info'", TextView.class);
    target.tv_received_zan_item_time = Utils.findRequiredViewAsType(source, R.id.tv_received_zan_item_time, "field 'tv_received_zan_item_time'", TextView.class);
    target.tv_received_zan_item_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_received_zan_item_ad_title, "field 'tv_received_zan_item_ad_title'", TextView.class);
    target.iv_received_zan_item_ad_pic = Utils.findRequiredViewAsType(source, R.id.iv_received_zan_item_ad_pic, "field 'iv_received_zan_item_ad_pic'", ImageView.class);
    target.ll_received_zan_ad_info = Utils.findRequiredViewAsType(source, R.id.ll_received_zan_ad_info, "field 'll_received_zan_ad_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedZanAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six fields set in the constructor are reset in the same order.
    target.iv_receoved_zan_item_headpic = null;
    target.tv_received_zan_item_user_info = null;
    target.tv_received_zan_item_time = null;
    target.tv_received_zan_item_ad_title = null;
    target.iv_received_zan_item_ad_pic = null;
    target.ll_received_zan_ad_info = null;
  }
}
