/*
 * Wires TripDf's six text views, one long-press handler and two click handlers to the inflated
 * view, and undoes all of it on unbind. Each lookup goes through ButterKnife's Utils, which throws
 * if a required id is absent or has the wrong type, so the layout must contain every id used here.
 * The description view serves both as a field and as the long-press source. Both click targets
 * share TripDf.click, which tells them apart by view id.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class TripDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private TripDf target;

  private View tvTripDescView;

  private View ivDfCloseView;

  private View tvTripCheckEwmView;

  @UiThread
  public TripDf_ViewBinding(final TripDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTv_trip_df_title = Utils.findRequiredViewAsType(source, R.id.tv_trip_df_title, "field 'mTv_trip_df_title'", TextView.class);
    // Fetched as a plain View first so the same object can be kept for removing the long-press
    // listener in unbind; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_trip_df_desc, "field 'mTv_trip_df_desc' and method 'longClick'");
    target.mTv_trip_df_desc = Utils.castView(view, R.id.tv_trip_df_desc, "field 'mTv_trip_df_desc'", TextView.class);
    tvTripDescView = view;
    // A plain long-click listener, not debounced, that returns TripDf.longClick's result, so the
    // press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClick();
      }
    });
    target.mTv_trip_df_start_adress = Utils.findRequiredViewAsType(source, R.id.tv_trip_df_start_adress, "field 'mTv_trip_df_start_adress'", TextView.class);
    target.mTv_trip_df_end_adress = Utils.findRequiredViewAsType(source, R.id.tv_trip_df_end_adress, "field 'mTv_trip_df_end_adress'", TextView.class);
    target.mTv_trip_df_tourist_price = Utils.findRequiredViewAsType(source, R.id.tv_trip_df_tourist_price, "field 'mTv_trip_df_tourist_price'", TextView.class);
    target.mTv_trip_df_back_price = Utils.findRequiredViewAsType(source, R.id.tv_trip_df_back_price, "field 'mTv_trip_df_back_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    ivDfCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trip_check_ewm, "method 'click'");
    tvTripCheckEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TripDf target = this.target;
    // Guards against a second unbind, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_trip_df_title = null;
    target.mTv_trip_df_desc = null;
    target.mTv_trip_df_start_adress = null;
    target.mTv_trip_df_end_adress = null;
    target.mTv_trip_df_tourist_price = null;
    target.mTv_trip_df_back_price = null;

    // Each stored view has its listener removed so none keeps the fragment reachable after unbind.
    tvTripDescView.setOnLongClickListener(null);
    tvTripDescView = null;

    ivDfCloseView.setOnClickListener(null);
    ivDfCloseView = null;

    tvTripCheckEwmView.setOnClickListener(null);
    tvTripCheckEwmView = null;

    super.unbind();
  }
}
