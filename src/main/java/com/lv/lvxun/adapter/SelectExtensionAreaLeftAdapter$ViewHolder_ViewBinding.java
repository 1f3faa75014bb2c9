/*
 * Connects SelectExtensionAreaLeftAdapter.ViewHolder to the three views of one left-list row. The
 * constructor looks each id up under the row root and stores the view in the holder's field, and
 * unbind clears those fields once.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class SelectExtensionAreaLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectExtensionAreaLeftAdapter.ViewHolder target;

  @UiThread
  public SelectExtensionAreaLeftAdapter$ViewHolder_ViewBinding(
      SelectExtensionAreaLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw an IllegalStateException
    // naming the quoted field.
    target.rl_select_extension_area_left_item = Utils.findRequiredViewAsType(source, R.id.rl_select_extension_area_left_item, "field 'rl_select_extension_area_left_item'", RelativeLayout.class);
    target.tv_select_extension_area_left_item_name = Utils.findRequiredViewAsType(source, R.id.tv_select_extension_area_left_item_name, "field 'tv_select_extension_area_left_item_name'", TextView.class);
    target.tv_select_extension_area_left_item_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_extension_area_left_item_select_count, "field 'tv_select_extension_area_left_item_select_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExtensionAreaLeftAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select_extension_area_left_item = null;
    target.tv_select_extension_area_left_item_name = null;
    target.tv_select_extension_area_left_item_select_count = null;
  }
}
