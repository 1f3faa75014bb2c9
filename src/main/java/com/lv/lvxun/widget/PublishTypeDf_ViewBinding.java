/*
 * Connects PublishTypeDf's four clickable views to its click(View) method. The constructor looks
 * up each view by id in the inflated source and attaches a DebouncingOnClickListener that forwards
 * to target.click. unbind undoes this and may run only once, and the superclass binding handles
 * the base dialog's own views.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

/**
 * 选择发布类型对话框Fragment_viewBinding(控件)
 */
public class PublishTypeDf_ViewBinding extends BaseDialogFragment_ViewBinding {
    private PublishTypeDf target;

    private View viewDfClose;
    private View viewAround;
    private View viewInland;
    private View viewAbroad;

    @UiThread
    public PublishTypeDf_ViewBinding(final PublishTypeDf target, View source) {
        // The superclass binds the base dialog's shared views first, before this class looks up
        // its own four.
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent from source, and its message includes the
        // description given here.
        viewDfClose = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it.
        // This check is separate from, and before, the fragment's own isFastClick guard.
        viewDfClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewAround = Utils.findRequiredView(source, R.id.tv_publish_type_around, "method 'click'");
        viewAround.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewInland = Utils.findRequiredView(source, R.id.tv_publish_type_inland, "method 'click'");
        viewInland.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewAbroad = Utils.findRequiredView(source, R.id.tv_publish_type_abroad, "method 'click'");
        viewAbroad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listeners means the views no longer reference the fragment once unbound.
        viewDfClose.setOnClickListener(null);
        viewDfClose = null;
        viewAround.setOnClickListener(null);
        viewAround = null;
        viewInland.setOnClickListener(null);
        viewInland = null;
        viewAbroad.setOnClickListener(null);
        viewAbroad = null;

        // The superclass unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
