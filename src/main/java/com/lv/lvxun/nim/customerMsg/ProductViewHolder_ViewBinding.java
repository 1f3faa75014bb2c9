/*
 * Looks up the image, title and description views of a ProductViewHolder by id and assigns them to
 * its fields. unbind clears them again, and it can be called once only.
 */
package com.lv.lvxun.nim.customerMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  private ProductViewHolder target;

  @UiThread
  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the field's name in the message if the view is missing or has the
    // wrong type.
    target.mIv_product_msg_pic = Utils.findRequiredViewAsType(source, R.id.iv_product_msg_pic, "field 'mIv_product_msg_pic'", ImageView.class);
    target.mTv_product_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_product_msg_title, "field 'mTv_product_msg_title'", TextView.class);
    target.mTv_product_msg_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_msg_desc, "field 'mTv_product_msg_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_product_msg_pic = null;
    target.mTv_product_msg_title = null;
    target.mTv_product_msg_desc = null;
  }
}
