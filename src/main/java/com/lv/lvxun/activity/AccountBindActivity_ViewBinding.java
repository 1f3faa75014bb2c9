/*
 * Connects AccountBindActivity to its layout. It looks up the three status icons into the
 * activity's fields and routes taps on the back button and the three platform rows to the
 * activity's click method through debounced listeners. The four clickable views are kept so unbind
 * can detach their listeners and clear every reference. unbind may run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class AccountBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountBindActivity target;

  private View viewTitleBarBack;

  private View viewBindWx;

  private View viewBindQq;

  private View viewBindSina;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the id is missing or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.mIv_accound_bind_wx_state = Utils.findRequiredViewAsType(source, R.id.iv_accound_bind_wx_state, "field 'mIv_accound_bind_wx_state'", ImageView.class);
    target.mIv_accound_bind_qq_state = Utils.findRequiredViewAsType(source, R.id.iv_accound_bind_qq_state, "field 'mIv_accound_bind_qq_state'", ImageView.class);
    target.mIv_accound_bind_sina_state = Utils.findRequiredViewAsType(source, R.id.iv_accound_bind_sina_state, "field 'mIv_accound_bind_sina_state'", ImageView.class);
    // All four listeners call the same click method, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accound_bind_wx, "method 'click'");
    viewBindWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accound_bind_qq, "method 'click'");
    viewBindQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accound_bind_sina, "method 'click'");
    viewBindSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_accound_bind_wx_state = null;
    target.mIv_accound_bind_qq_state = null;
    target.mIv_accound_bind_sina_state = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewBindWx.setOnClickListener(null);
    viewBindWx = null;
    viewBindQq.setOnClickListener(null);
    viewBindQq = null;
    viewBindSina.setOnClickListener(null);
    viewBindSina = null;
    // The parent's bindings are released last.
    super.unbind();
  }
}
