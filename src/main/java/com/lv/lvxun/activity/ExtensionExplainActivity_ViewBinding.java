/*
 * Binds ExtensionExplainActivity's explanation text view and routes debounced back-arrow clicks to
 * its click method; unbind, allowed once, clears both and then calls the base unbind.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

/**
 * 推广说明
 */
public class ExtensionExplainActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Null after unbind, which makes a second call throw.
     */
    private ExtensionExplainActivity target;

    /**
     * Held so unbind can remove the back arrow's listener.
     */
    private View view2131296726;

    @UiThread
    public ExtensionExplainActivity_ViewBinding(ExtensionExplainActivity target) {
        // Uses the decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtensionExplainActivity_ViewBinding(final ExtensionExplainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTv_extension_explain = Utils.findRequiredViewAsType(source, R.id.tv_extension_explain, "field 'mTv_extension_explain'", TextView.class);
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
        ExtensionExplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_extension_explain = null;

        // Removing the listener releases the reference the anonymous listener holds to the
        // activity.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        super.unbind();
    }

}
