/*
 * Connects ScanLoginActivity's layout to its click handler. The back, login and cancel views are
 * looked up in the given root, and each gets a debouncing listener that forwards to target.click.
 * unbind detaches those listeners and drops every reference, and it may run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class ScanLoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ScanLoginActivity target;
    private View ivTitleBarBackView;
    private View tvScanLoginView;
    private View tvScanCancelLoginView;

    @UiThread
    public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
        // The single-argument form binds against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // 'click' method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        ivTitleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_login, "method 'click'");
        tvScanLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_cancel_login, "method 'click'");
        tvScanCancelLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target on the first call makes any second unbind throw instead of acting on
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
        tvScanLoginView.setOnClickListener(null);
        tvScanLoginView = null;
        tvScanCancelLoginView.setOnClickListener(null);
        tvScanCancelLoginView = null;

        super.unbind();
    }

}
