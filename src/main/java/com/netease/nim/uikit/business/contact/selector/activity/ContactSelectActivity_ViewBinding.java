/*
 * Fills ContactSelectActivity's title, search box and clear-icon fields from its layout. Taps on
 * the clear icon go to clear, and taps on the title-bar back icon go to click. The views are kept
 * in fields only so unbind can detach their listeners. Unbind also nulls the activity's fields,
 * and a second call throws.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class ContactSelectActivity_ViewBinding implements Unbinder {
  private ContactSelectActivity target;

  private View viewSearchClear;

  private View viewTitleBarBack;

  @UiThread
  public ContactSelectActivity_ViewBinding(ContactSelectActivity target) {
    // Views are searched under the decor view, so setContentView must already have run or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSelectActivity_ViewBinding(final ContactSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_contact_select_title = Utils.findRequiredViewAsType(source, R.id.tv_contact_select_title, "field 'mTv_contact_select_title'", TextView.class);
    // A view that is missing or of the wrong type throws at once, naming the field in the message.
    target.mEt_search_contact_select = Utils.findRequiredViewAsType(source, R.id.et_search_contact_select, "field 'mEt_search_contact_select'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_contact_select_clear, "field 'mIv_search_contact_select_clear' and method 'clear'");
    // The same view is both the field and the click source, so it is looked up once and then cast
    // to ImageView; a different view type throws.
    target.mIv_search_contact_select_clear = Utils.castView(view, R.id.iv_search_contact_select_clear, "field 'mIv_search_contact_select_clear'", ImageView.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
    // The description string only appears in the error message if the icon is missing; the handler
    // is chosen by the listener below.
    view = Utils.findRequiredView(source, R.id.iv_contact_select_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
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
    ContactSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_contact_select_title = null;
    target.mEt_search_contact_select = null;
    target.mIv_search_contact_select_clear = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which they
    // capture as a final target.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
