/*
 * Binds the six views of one MayBeKnowAdapter.ViewHolder row and clears them again in unbind. Each
 * lookup throws, naming the quoted field, when the row layout lacks the id or the view has a
 * different type. target doubles as the bound flag: it is set on construction and set to null at
 * the start of unbind.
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

public class MayBeKnowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MayBeKnowAdapter.ViewHolder target;

  @UiThread
  public MayBeKnowAdapter$ViewHolder_ViewBinding(MayBeKnowAdapter.ViewHolder target,
      View source) {
    // source is the row view whose children are searched; all six fields must exist in that
    // layout.
    this.target = target;

    // The fields are assigned one by one, so a failing lookup throws partway through and leaves
    // the earlier fields already set.
    target.tv_mobile_contacts_item_letter = Utils.findRequiredViewAsType(source, R.id.tv_mobile_contacts_item_letter, "field 'tv_mobile_contacts_item_letter'", TextView.class);
    target.ll_mobile_contacts_item = Utils.findRequiredViewAsType(source, R.id.ll_mobile_contacts_item, "field 'll_mobile_contacts_item'", LinearLayout.class);
    target.iv_mobile_contacts_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_mobile_contacts_item_headpic, "field 'iv_mobile_contacts_item_headpic'", ImageView.class);
    target.tv_mobile_contacts_item_name = Utils.findRequiredViewAsType(source, R.id.tv_mobile_contacts_item_name, "field 'tv_mobile_contacts_item_name'", TextView.class);
    target.tv_mobile_contacts_item_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_contacts_item_phone, "field 'tv_mobile_contacts_item_phone'", TextView.class);
    target.tv_mobile_contacts_item_state = Utils.findRequiredViewAsType(source, R.id.tv_mobile_contacts_item_state, "field 'tv_mobile_contacts_item_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MayBeKnowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    this.target = null;

    // Only the holder's fields are cleared. No listeners were attached by this class, so nothing
    // else needs detaching.
    target.tv_mobile_contacts_item_letter = null;
    target.ll_mobile_contacts_item = null;
    target.iv_mobile_contacts_item_headpic = null;
    target.tv_mobile_contacts_item_name = null;
    target.tv_mobile_contacts_item_phone = null;
    target.tv_mobile_contacts_item_state = null;
  }
}
