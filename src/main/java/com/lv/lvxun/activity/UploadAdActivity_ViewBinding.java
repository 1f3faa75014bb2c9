/*
 * Binds UploadAdActivity's views and click handlers in the style of ButterKnife's generated
 * bindings. The constructor looks up each view by id, assigns the activity's public fields, and
 * routes seven clickable views into the activity's click method. unbind undoes this by nulling the
 * fields and detaching the listeners, and it can run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class UploadAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  private UploadAdActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners later.
   */
  private View viewUploadImg;

  private View viewTitleBarBack;

  private View viewDeleteImg;

  private View viewDesc;

  private View viewPublishType;

  private View viewTitle;

  private View viewCommit;

  @UiThread
  public UploadAdActivity_ViewBinding(UploadAdActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAdActivity_ViewBinding(final UploadAdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.mTv_upload_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_upload_ad_title, "field 'mTv_upload_ad_title'", TextView.class);
    target.mTv_upload_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_upload_ad_desc, "field 'mTv_upload_ad_desc'", TextView.class);
    target.mTv_upload_ad_publish_type = Utils.findRequiredViewAsType(source, R.id.tv_upload_ad_publish_type, "field 'mTv_upload_ad_publish_type'", TextView.class);
    target.mEt_upload_ad_start_address = Utils.findRequiredViewAsType(source, R.id.et_upload_ad_start_address, "field 'mEt_upload_ad_start_address'", EditText.class);
    target.mEt_upload_ad_end_address = Utils.findRequiredViewAsType(source, R.id.et_upload_ad_end_address, "field 'mEt_upload_ad_end_address'", TextView.class);
    target.mEt_upload_ad_tourist_price = Utils.findRequiredViewAsType(source, R.id.et_upload_ad_tourist_price, "field 'mEt_upload_ad_tourist_price'", EditText.class);
    target.mEt_upload_ad_back_price = Utils.findRequiredViewAsType(source, R.id.et_upload_ad_back_price, "field 'mEt_upload_ad_back_price'", EditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_upload_ad_delete_img, "field 'mIv_upload_ad_delete_img' and method 'click'");
    target.mIv_upload_ad_delete_img = Utils.castView(view, R.id.iv_upload_ad_delete_img, "field 'mIv_upload_ad_delete_img'", ImageView.class);
    viewDeleteImg = view;
    // DebouncingOnClickListener filters repeated clicks before they reach target.click, on top of
    // the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ipload_ad_img, "field 'mIv_ipload_ad_img' and method 'click'");
    target.mIv_ipload_ad_img = Utils.castView(view, R.id.iv_ipload_ad_img, "field 'mIv_ipload_ad_img'", ImageView.class);
    viewUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view is only a click target, so no field is assigned to it.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_ad_title, "method 'click'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_ad_desc, "method 'click'");
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_ad_publish_type, "method 'click'");
    viewPublishType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_ad_commit, "method 'click'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadAdActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_upload_ad_title = null;
    target.mTv_upload_ad_desc = null;
    target.mTv_upload_ad_publish_type = null;
    target.mEt_upload_ad_start_address = null;
    target.mEt_upload_ad_end_address = null;
    target.mEt_upload_ad_tourist_price = null;
    target.mEt_upload_ad_back_price = null;
    target.mIv_upload_ad_delete_img = null;
    target.mIv_ipload_ad_img = null;

    // Detaches each listener, so the views no longer keep the activity reachable through the click
    // lambdas.
    viewDeleteImg.setOnClickListener(null);
    viewDeleteImg = null;
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewPublishType.setOnClickListener(null);
    viewPublishType = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
