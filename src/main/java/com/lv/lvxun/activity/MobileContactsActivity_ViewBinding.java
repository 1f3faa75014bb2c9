/*
 * Connects MobileContactsActivity's fields and click handling to its layout using ButterKnife. The
 * constructor finds four views in the source tree and routes taps on the clear icon and the
 * title-bar back button to target.click through debouncing listeners. unbind nulls those fields,
 * removes both listeners and then lets the parent clear its bindings. It can run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MobileContactsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MobileContactsActivity target;

  /**
   * Holds the clear-icon view so that unbind can detach its listener.
   */
  private View view2131296713;

  /**
   * Holds the back-button view for the same reason.
   */
  private View view2131296726;

  @UiThread
  public MobileContactsActivity_ViewBinding(MobileContactsActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileContactsActivity_ViewBinding(final MobileContactsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRv_mobile_constacts = Utils.findRequiredViewAsType(source, R.id.rv_mobile_constacts, "field 'mRv_mobile_constacts'", RecyclerView.class);
    target.mEt_search_mobile_contacts = Utils.findRequiredViewAsType(source, R.id.et_search_mobile_contacts, "field 'mEt_search_mobile_contacts'", EditText.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_search_mobile_contacts_clear, "field 'mIv_search_mobile_contacts_clear' and method 'click'");
    target.mIv_search_mobile_contacts_clear = Utils.castView(view, R.id.iv_search_mobile_contacts_clear, "field 'mIv_search_mobile_contacts_clear'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRv_search_mobile_constacts = Utils.findRequiredViewAsType(source, R.id.rv_search_mobile_constacts, "field 'mRv_search_mobile_constacts'", RecyclerView.class);
    // The back button is only wired for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MobileContactsActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_mobile_constacts = null;
    target.mEt_search_mobile_contacts = null;
    target.mIv_search_mobile_contacts_clear = null;
    target.mRv_search_mobile_constacts = null;

    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
