/*
 * Binds the password dialog's fields and click handler to its views. The constructor runs the base
 * binding, fills three fields from the source view, and routes clicks on thirteen views into the
 * dialog's single click method. Those views are the password box, ten digit keys, delete and
 * close. The password box is both a field and a click target. The keypad container is a field
 * only, with no listener. unbind clears the fields, removes every listener and runs the base
 * unbind; a second call throws.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class InputPayPwdDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private InputPayPwdDf target;

  /**
   * Each of these thirteen fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener.
   */
  private View view2131296804;

  private View view2131297413;

  private View view2131297417;

  private View view2131297416;

  private View view2131297411;

  private View view2131297410;

  private View view2131297415;

  private View view2131297414;

  private View view2131297409;

  private View view2131297412;

  private View view2131297418;

  private View view2131296803;

  private View view2131296657;

  @UiThread
  public InputPayPwdDf_ViewBinding(final InputPayPwdDf target, View source) {
    // The base binding runs first, binding the fields the base dialog declares before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or the
    // view is not a TextView; the quoted text names the field in that message.
    target.mTv_input_paypwd_price = Utils.findRequiredViewAsType(source, R.id.tv_input_paypwd_price, "field 'mTv_input_paypwd_price'", TextView.class);
    // The password box is looked up once and used twice. castView stores it as a LinearLayout in
    // the field, and the same view gets the click listener below.
    view = Utils.findRequiredView(source, R.id.ll_order_pay_pwd, "field 'mLl_order_pay_pwd' and method 'click'");
    target.mLl_order_pay_pwd = Utils.castView(view, R.id.ll_order_pay_pwd, "field 'mLl_order_pay_pwd'", LinearLayout.class);
    view2131296804 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // re-enables clicks, even on another key. Two keys tapped at once therefore add only one
    // digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The keypad container is bound as a field only; the dialog toggles its visibility but never
    // listens to it.
    target.mLl_order_pay_input_keuboard = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_input_keuboard, "field 'mLl_order_pay_input_keuboard'", LinearLayout.class);
    // Each digit key gets its own listener, and all of them call the same click method. The dialog
    // tells keys apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_one, "method 'click'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_two, "method 'click'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_three, "method 'click'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_four, "method 'click'");
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_five, "method 'click'");
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_six, "method 'click'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_seven, "method 'click'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_eight, "method 'click'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_nine, "method 'click'");
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay_key_zero, "method 'click'");
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Delete is bound like the digit keys, and the dialog's KeyboardEnum.del mapping turns it into
    // a removal.
    view = Utils.findRequiredView(source, R.id.ll_order_pay_key_delete, "method 'click'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Close is bound like the keys; the dialog only dismisses itself for it.
    view = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPayPwdDf target = this.target;
    // target is nulled first, so a second unbind throws here rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are cleared, including the keypad container, which has no listener to
    // remove.
    target.mTv_input_paypwd_price = null;
    target.mLl_order_pay_pwd = null;
    target.mLl_order_pay_input_keuboard = null;

    // Removing each listener stops the views from keeping the dialog reachable through
    // target.click after unbinding.
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
