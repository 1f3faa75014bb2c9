/*
 * Connects CompanyAuthenticationFragment's annotated fields to the views in its layout and routes
 * clicks on the licence image and the submit button to the fragment's click method. The
 * constructor looks up each view by id and fails if a view is missing or of the wrong type. It
 * keeps the two clickable views so that unbind can detach their listeners later. unbind clears the
 * fragment's four view fields and both listeners, and may run only once per binding.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class CompanyAuthenticationFragment_ViewBinding implements Unbinder {
  private CompanyAuthenticationFragment target;

  /**
   * Holds the licence image view so unbind can remove its click listener.
   */
  private View view2131296652;

  /**
   * Holds the submit button for the same reason.
   */
  private View view2131297308;

  @UiThread
  public CompanyAuthenticationFragment_ViewBinding(final CompanyAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEt_company_authentication_legal_person_name = Utils.findRequiredViewAsType(source, R.id.et_company_authentication_legal_person_name, "field 'mEt_company_authentication_legal_person_name'", EditText.class);
    target.mEt_company_authentication_credit_code = Utils.findRequiredViewAsType(source, R.id.et_company_authentication_credit_code, "field 'mEt_company_authentication_credit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_company_authentication_business_license, "field 'mIv_company_authentication_business_license' and method 'click'");
    target.mIv_company_authentication_business_license = Utils.castView(view, R.id.iv_company_authentication_business_license, "field 'mIv_company_authentication_business_license'", ImageView.class);
    view2131296652 = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not too close to the
    // previous one, so click sees fewer rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_authentication_commit, "field 'mTv_company_authentication_commit' and method 'click'");
    target.mTv_company_authentication_commit = Utils.castView(view, R.id.tv_company_authentication_commit, "field 'mTv_company_authentication_commit'", TextView.class);
    view2131297308 = view;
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
    CompanyAuthenticationFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_company_authentication_legal_person_name = null;
    target.mEt_company_authentication_credit_code = null;
    target.mIv_company_authentication_business_license = null;
    target.mTv_company_authentication_commit = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
  }
}
