/*
 * Connects PersonalInfoActivity's display fields to the layout and funnels every tap into one
 * click method, which tells the sources apart by view id. The row views are kept in this class's
 * own fields only so unbind can remove their listeners; the activity has no fields for them. The
 * constructor must run after the content view is set, and unbind may run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

/**
 * Binds the seven views of PersonalInfoActivity and routes the back button and the seven rows to
 * its click method. unbind undoes all of it.
 */
public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, so null here means the bindings are already cleared.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the seven below hold the clickable views so unbind can detach their listeners.
   */
  private View view_iv_title_bar_back;

  private View view_ll_personal_info_headpic;

  private View view_ll_personal_info_real_name;

  private View view_ll_personal_info_post;

  private View view_ll_personal_info_company_name;

  private View view_ll_personal_info_phone;

  private View view_ll_personal_info_address;

  private View view_ll_personal_info_authentication;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With no explicit root, the decor view is searched, which covers the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    // The base binding binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type, so a layout
    // missing any of these views fails at bind time rather than later.
    target.mIv_personal_info_headpic = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_headpic, "field 'mIv_personal_info_headpic'", ImageView.class);
    target.mTv_personal_info_real_name = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_real_name, "field 'mTv_personal_info_real_name'", TextView.class);
    target.mTv_personal_info_post = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_post, "field 'mTv_personal_info_post'", TextView.class);
    target.mTv_personal_info_company_name = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_company_name, "field 'mTv_personal_info_company_name'", TextView.class);
    // The authentication state text is only a display field. Taps for authentication come from the
    // row ll_personal_info_authentication, bound further down.
    target.mTv_personal_info_authentication_state = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_authentication_state, "field 'mTv_personal_info_authentication_state'", TextView.class);
    target.mTv_personal_info_phone = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_phone, "field 'mTv_personal_info_phone'", TextView.class);
    target.mTv_personal_info_address = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_address, "field 'mTv_personal_info_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view_iv_title_bar_back = view;
    // Every listener passes the tapped view to the same target.click, so click must branch on
    // these clickable ids, not on the text-view ids above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each row listener is a debouncing one, so a second tap posted in the same frame is dropped
    // before click runs.
    view = Utils.findRequiredView(source, R.id.ll_personal_info_headpic, "method 'click'");
    view_ll_personal_info_headpic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_real_name, "method 'click'");
    view_ll_personal_info_real_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_post, "method 'click'");
    view_ll_personal_info_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_company_name, "method 'click'");
    view_ll_personal_info_company_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_phone, "method 'click'");
    view_ll_personal_info_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_address, "method 'click'");
    view_ll_personal_info_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the last of the eight listeners: the back button plus seven rows.
    view = Utils.findRequiredView(source, R.id.ll_personal_info_authentication, "method 'click'");
    view_ll_personal_info_authentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Unbinding twice throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released even while the activity object lives on.
    target.mIv_personal_info_headpic = null;
    target.mTv_personal_info_real_name = null;
    target.mTv_personal_info_post = null;
    target.mTv_personal_info_company_name = null;
    target.mTv_personal_info_authentication_state = null;
    target.mTv_personal_info_phone = null;
    target.mTv_personal_info_address = null;

    // Each listener is removed before its field is nulled. Otherwise the target captured in the
    // listener would keep the activity reachable through any view that outlives it.
    view_iv_title_bar_back.setOnClickListener(null);
    view_iv_title_bar_back = null;
    view_ll_personal_info_headpic.setOnClickListener(null);
    view_ll_personal_info_headpic = null;
    view_ll_personal_info_real_name.setOnClickListener(null);
    view_ll_personal_info_real_name = null;
    view_ll_personal_info_post.setOnClickListener(null);
    view_ll_personal_info_post = null;
    view_ll_personal_info_company_name.setOnClickListener(null);
    view_ll_personal_info_company_name = null;
    view_ll_personal_info_phone.setOnClickListener(null);
    view_ll_personal_info_phone = null;
    view_ll_personal_info_address.setOnClickListener(null);
    view_ll_personal_info_address = null;
    view_ll_personal_info_authentication.setOnClickListener(null);
    view_ll_personal_info_authentication = null;

    // The base bindings are cleared after this class's own.
    super.unbind();
  }
}
