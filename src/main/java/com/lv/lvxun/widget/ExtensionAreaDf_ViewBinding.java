/*
 * Connects ExtensionAreaDf to its inflated layout. The constructor looks up the two panes and the
 * panel container, stores them in the fragment's fields, and routes clicks on the commit and close
 * views to target.click. unbind reverses this, clearing the fields and listeners before delegating
 * to the base binding, and it may run only once.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 选择推广区域对话框Fragment_viewBinding
 */
public class ExtensionAreaDf_ViewBinding extends BaseDialogFragment_ViewBinding {
    /**
     * Non-null from construction until unbind. A null value marks the binding as already cleared.
     */
    private ExtensionAreaDf target;

    /**
     * These hold the commit view and the close view, kept only so unbind can detach their
     * listeners.
     */
    private View view2131297474;
    private View view2131296657;

    @UiThread
    public ExtensionAreaDf_ViewBinding(final ExtensionAreaDf target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here rather than later.
        target.mRv_select_extension_area_left = Utils.findRequiredViewAsType(source, R.id.rv_select_extension_area_left, "field 'mRv_select_extension_area_left'", RecyclerView.class);
        target.mTfl_select_extension_area_right = Utils.findRequiredViewAsType(source, R.id.tfl_select_extension_area_right, "field 'mTfl_select_extension_area_right'", TagFlowLayout.class);
        target.mLl_select_extension_area = Utils.findRequiredViewAsType(source, R.id.ll_select_extension_area, "field 'mLl_select_extension_area'", LinearLayout.class);

        view2131297474 = Utils.findRequiredView(source, R.id.tv_select_extension_area_commit, "method 'click'");
        // ButterKnife's debouncing listener ignores a click that arrives in quick succession after
        // another. click then applies its own isFastClick check as well.
        view2131297474.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view2131296657 = Utils.findRequiredView(source, R.id.iv_df_close, "method 'click'");
        view2131296657.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable while its fields are nulled after
        // this.target is cleared.
        ExtensionAreaDf target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv_select_extension_area_left = null;
        target.mTfl_select_extension_area_right = null;
        target.mLl_select_extension_area = null;

        view2131297474.setOnClickListener(null);
        view2131297474 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;

        // The base unbind runs last, after this class's own views are released.
        super.unbind();
    }
}
