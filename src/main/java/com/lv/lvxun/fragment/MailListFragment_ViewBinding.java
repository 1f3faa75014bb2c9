/*
 * Connects MailListFragment to its inflated layout. It fills six view fields and sends clicks from
 * four views to target.click through DebouncingOnClickListener: the add icon, the search icon, the
 * title row and the search row. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind nulls the six fields, removes the four listeners, and throws IllegalStateException
 * if it is called again.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.utils.QuickIndexBar;

public class MailListFragment_ViewBinding implements Unbinder {
  private MailListFragment target;

  /**
   * These four fields hold the click sources, so unbind can remove their listeners. Only the add
   * icon is also stored on the fragment.
   */
  private View view2131296676;

  private View view2131296677;

  private View view2131296774;

  private View view2131296773;

  @UiThread
  public MailListFragment_ViewBinding(final MailListFragment target, View source) {
    this.target = target;

    View view;
    target.mTv_mail_list_word = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_word, "field 'mTv_mail_list_word'", TextView.class);
    target.mQib_mail_list = Utils.findRequiredViewAsType(source, R.id.qib_mail_list, "field 'mQib_mail_list'", QuickIndexBar.class);
    target.mTv_mail_list_title = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_title, "field 'mTv_mail_list_title'", TextView.class);
    // The add icon is both a field and a click source, so the single lookup is cast once with
    // castView.
    view = Utils.findRequiredView(source, R.id.iv_mail_list_add, "field 'mIv_mail_list_add' and method 'click'");
    target.mIv_mail_list_add = Utils.castView(view, R.id.iv_mail_list_add, "field 'mIv_mail_list_add'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRl_mail_list_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_mail_list_title_bar, "field 'mRl_mail_list_title_bar'", RelativeLayout.class);
    target.mRv_mail_list = Utils.findRequiredViewAsType(source, R.id.rv_mail_list, "field 'mRv_mail_list'", RecyclerView.class);
    // The search icon, title row and search row are click targets only, with no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_mail_list_search, "method 'click'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mail_list_title, "method 'click'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mail_list_search, "method 'click'");
    view2131296773 = view;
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
    MailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mTv_mail_list_word = null;
    target.mQib_mail_list = null;
    target.mTv_mail_list_title = null;
    target.mIv_mail_list_add = null;
    target.mRl_mail_list_title_bar = null;
    target.mRv_mail_list = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
