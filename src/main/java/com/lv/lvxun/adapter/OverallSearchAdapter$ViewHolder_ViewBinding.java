/*
 * Connects the five views of an overall search row to the fields of
 * OverallSearchAdapter.ViewHolder, and releases them again. The constructor looks up each id
 * inside the given source view and stores the typed view on the holder. unbind later clears the
 * same five fields, so the holder no longer references the views.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class OverallSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OverallSearchAdapter.ViewHolder target;

  @UiThread
  public OverallSearchAdapter$ViewHolder_ViewBinding(OverallSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the row layout must contain all five ids with these types.
    target.ll_overall_search_item = Utils.findRequiredViewAsType(source, R.id.ll_overall_search_item, "field 'll_overall_search_item'", LinearLayout.class);
    target.ll_overall_search_item_title = Utils.findRequiredViewAsType(source, R.id.ll_overall_search_item_title, "field 'll_overall_search_item_title'", LinearLayout.class);
    target.tv_overall_search_item_title = Utils.findRequiredViewAsType(source, R.id.tv_overall_search_item_title, "field 'tv_overall_search_item_title'", TextView.class);
    target.rv_overall_search_item = Utils.findRequiredViewAsType(source, R.id.rv_overall_search_item, "field 'rv_overall_search_item'", RecyclerView.class);
    target.tv_overall_search_more = Utils.findRequiredViewAsType(source, R.id.tv_overall_search_more, "field 'tv_overall_search_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallSearchAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_overall_search_item = null;
    target.ll_overall_search_item_title = null;
    target.tv_overall_search_item_title = null;
    target.rv_overall_search_item = null;
    target.tv_overall_search_more = null;
  }
}
