/*
 * Binds ExtensionLevelDf's close view and three level views to its click method through debouncing
 * listeners, and detaches them in unbind. No fragment fields are filled. The four view references
 * are kept only so unbind can clear their listeners.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

/**
 * 选择推广级别对话框Fragment_viewBinding(控件)
 */
public class ExtensionLevelDf_ViewBinding extends BaseDialogFragment_ViewBinding {
    /**
     * Serves as the cleared flag: unbind throws if this is already null.
     */
    private ExtensionLevelDf target;

    private View view2131296657;
    private View view2131297331;
    private View view2131297332;
    private View view2131297330;

    @UiThread
    public ExtensionLevelDf_ViewBinding(final ExtensionLevelDf target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the inflated layout lacks any of these four ids.
        view2131296657 = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
        view2131296657.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, not the field. That is why the
                // parameter is declared final.
                target.click(p0);
            }
        });
        view2131297331 = Utils.findRequiredView(source, R.id.tv_extension_level_by_country, "method 'click'");
        view2131297331.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131297332 = Utils.findRequiredView(source, R.id.tv_extension_level_by_province, "method 'click'");
        view2131297332.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131297330 = Utils.findRequiredView(source, R.id.tv_extension_level_by_city, "method 'click'");
        view2131297330.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Unlike ExtensionAreaDf_ViewBinding, no fragment fields need clearing, because none were
        // bound.
        target = null;

        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297330.setOnClickListener(null);
        view2131297330 = null;

        // The base unbind runs only after all four listeners are removed.
        super.unbind();
    }
}
