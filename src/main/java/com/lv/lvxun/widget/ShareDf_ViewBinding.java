/*
 * Binds ShareDf's grid and close icon from the inflated view and clears them again on unbind.
 * Utils throws in the constructor if either required view is missing or the grid is not a
 * RecyclerView. The close icon's debounced listener sends taps to ShareDf.click.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class ShareDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ShareDf target;

  private View ivDfCloseView;

  @UiThread
  public ShareDf_ViewBinding(final ShareDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_share_df = Utils.findRequiredViewAsType(source, R.id.rv_share_df, "field 'mRv_share_df'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    ivDfCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDf target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_share_df = null;

    // Removing the listener drops the inner class's reference to the fragment.
    ivDfCloseView.setOnClickListener(null);
    ivDfCloseView = null;

    super.unbind();
  }
}
