/*
 * Binds UpdatePhoneActivity's fields and clicks to its layout for ButterKnife. The constructor
 * looks up each required view by id and assigns it to the activity's fields. It also routes the
 * two code buttons, the submit button and the title bar back button to the activity's click method
 * through debouncing listeners. The clicked views are kept so that unbind can detach their
 * listeners and clear the activity's fields before the base binding releases its own.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class UpdatePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null means unbind has already run.
     */
    private UpdatePhoneActivity target;

    /**
     * Each of these four fields holds one view given a click listener. They are kept only so
     * unbind can remove those listeners.
     */
    private View view2131297499;
    private View view2131296726;
    private View view2131297497;
    private View view2131297498;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        // The base binding runs first, then this class binds the screen-specific views.
        super(target, source);

        this.target = target;

        View view;
        // The required lookup fails at bind time if the id is missing or the view has another
        // type. A layout change that drops or retypes one of these views therefore breaks here,
        // not later in the activity.
        target.mEt_update_phone_old_phone = Utils.findRequiredViewAsType(source, R.id.et_update_phone_old_phone, "field 'mEt_update_phone_old_phone'", EditText.class);
        target.mEt_update_phone_old_check_code = Utils.findRequiredViewAsType(source, R.id.et_update_phone_old_check_code, "field 'mEt_update_phone_old_check_code'", EditText.class);
        // The view is looked up once and then cast, so the same object is both the activity's
        // field and the host of the click listener.
        view = Utils.findRequiredView(source, R.id.tv_update_phone_old_get_check_code, "field 'mTv_update_phone_old_get_check_code' and method 'click'");
        target.mTv_update_phone_old_get_check_code = Utils.castView(view, R.id.tv_update_phone_old_get_check_code, "field 'mTv_update_phone_old_get_check_code'", TextView.class);
        view2131297499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEt_update_phone_new_phone = Utils.findRequiredViewAsType(source, R.id.et_update_phone_new_phone, "field 'mEt_update_phone_new_phone'", EditText.class);
        target.mEt_update_phone_new_check_code = Utils.findRequiredViewAsType(source, R.id.et_update_phone_new_check_code, "field 'mEt_update_phone_new_check_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_update_phone_new_get_check_code, "field 'mTv_update_phone_new_get_check_code' and method 'click'");
        target.mTv_update_phone_new_get_check_code = Utils.castView(view, R.id.tv_update_phone_new_get_check_code, "field 'mTv_update_phone_new_get_check_code'", TextView.class);
        view2131297498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_phone_commit, "field 'mTv_update_phone_commit' and method 'click'");
        target.mTv_update_phone_commit = Utils.castView(view, R.id.tv_update_phone_commit, "field 'mTv_update_phone_commit'", TextView.class);
        view2131297497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The back button gets only a click handler and no activity field.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_update_phone_old_phone = null;
        target.mEt_update_phone_old_check_code = null;
        target.mTv_update_phone_old_get_check_code = null;
        target.mEt_update_phone_new_phone = null;
        target.mEt_update_phone_new_check_code = null;
        target.mTv_update_phone_new_get_check_code = null;
        target.mTv_update_phone_commit = null;

        // Listeners are removed after the activity's fields are cleared, and the base binding is
        // unbound last.
        view2131297499.setOnClickListener(null);
        view2131297499 = null;
        view2131297498.setOnClickListener(null);
        view2131297498 = null;
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        super.unbind();
    }
}
