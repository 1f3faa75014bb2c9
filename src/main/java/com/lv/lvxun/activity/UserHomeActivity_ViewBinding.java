/*
 * Connects the views of a user home layout to fields of UserHomeActivity and sends clicks on ten
 * views to its click method. The two-argument constructor looks up every view under the given
 * source view. It stores thirteen of them in the activity's fields and gives each clickable one a
 * debouncing listener, keeping those views in its own fields. unbind undoes both steps and then
 * lets the base binding clear its part. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class UserHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value here is how a second unbind is detected and rejected.
   */
  private UserHomeActivity target;

  /**
   * Each of these ten View fields keeps a view that received a click listener, so unbind can
   * detach it later; nothing else reads them.
   */
  private View view2131297504;

  private View view2131296726;

  private View view2131296727;

  private View view2131296851;

  private View view2131297506;

  private View view2131297518;

  private View view2131296848;

  private View view2131296850;

  private View view2131297514;

  private View view2131297517;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole view
    // hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    // The base binding gets the same target and source and binds before any of this class's
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mIv_user_home_headpic = Utils.findRequiredViewAsType(source, R.id.iv_user_home_headpic, "field 'mIv_user_home_headpic'", ImageView.class);
    target.mTv_user_home_real_name_post = Utils.findRequiredViewAsType(source, R.id.tv_user_home_real_name_post, "field 'mTv_user_home_real_name_post'", TextView.class);
    target.mTv_user_home_company_name = Utils.findRequiredViewAsType(source, R.id.tv_user_home_company_name, "field 'mTv_user_home_company_name'", TextView.class);
    target.mIv_user_home_authentication_state = Utils.findRequiredViewAsType(source, R.id.iv_user_home_authentication_state, "field 'mIv_user_home_authentication_state'", ImageView.class);
    target.mTv_user_home_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_home_phone, "field 'mTv_user_home_phone'", TextView.class);
    target.mTv_user_home_address = Utils.findRequiredViewAsType(source, R.id.tv_user_home_address, "field 'mTv_user_home_address'", TextView.class);
    target.mTv_user_home_describe = Utils.findRequiredViewAsType(source, R.id.tv_user_home_describe, "field 'mTv_user_home_describe'", TextView.class);
    target.mRv_user_home_product = Utils.findRequiredViewAsType(source, R.id.rv_user_home_product, "field 'mRv_user_home_product'", RecyclerView.class);
    target.mTv_user_home_no_product = Utils.findRequiredViewAsType(source, R.id.tv_user_home_no_product, "field 'mTv_user_home_no_product'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_user_home_add_friend, "field 'mTv_user_home_add_friend' and method 'click'");
    target.mTv_user_home_add_friend = Utils.castView(view, R.id.tv_user_home_add_friend, "field 'mTv_user_home_add_friend'", TextView.class);
    // Kept only so unbind can remove the listener set next.
    view2131297504 = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view to
    // target.click, so one method handles all ten clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLl_user_home_call_send = Utils.findRequiredViewAsType(source, R.id.ll_user_home_call_send, "field 'mLl_user_home_call_send'", LinearLayout.class);
    target.mLl_user_home_pass_refuse = Utils.findRequiredViewAsType(source, R.id.ll_user_home_pass_refuse, "field 'mLl_user_home_pass_refuse'", LinearLayout.class);
    target.mTv_user_home_check_info = Utils.findRequiredViewAsType(source, R.id.tv_user_home_check_info, "field 'mTv_user_home_check_info'", TextView.class);
    // Only a click target: this view is not stored in the activity, and the text labels the lookup
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right_menu, "method 'click'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_home_product_more, "method 'click'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_call_phone, "method 'click'");
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_send_msg, "method 'click'");
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_home_describe, "method 'click'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_home_phone, "method 'click'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_pass, "method 'click'");
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_home_refuse, "method 'click'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next line, yet the activity's fields
    // still need resetting.
    UserHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.mIv_user_home_headpic = null;
    target.mTv_user_home_real_name_post = null;
    target.mTv_user_home_company_name = null;
    target.mIv_user_home_authentication_state = null;
    target.mTv_user_home_phone = null;
    target.mTv_user_home_address = null;
    target.mTv_user_home_describe = null;
    target.mRv_user_home_product = null;
    target.mTv_user_home_no_product = null;
    target.mTv_user_home_add_friend = null;
    target.mLl_user_home_call_send = null;
    target.mLl_user_home_pass_refuse = null;
    target.mTv_user_home_check_info = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the activity.
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
