/*
 * Binds ExtensionDetailActivity to its layout. The constructor fills seven view fields from
 * required lookups and routes the back arrow's debounced click to the activity's click method.
 * unbind reverses this once, clearing the fields and the listener before the base binding releases
 * its own.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 推广详情
 */
public class ExtensionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Cleared by unbind; null here means the bindings were already released.
     */
    private ExtensionDetailActivity target;

    /**
     * The back arrow view, kept only so unbind can remove its listener.
     */
    private View view2131296726;

    @UiThread
    public ExtensionDetailActivity_ViewBinding(ExtensionDetailActivity target) {
        // Looks views up from the decor view, covering the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtensionDetailActivity_ViewBinding(final ExtensionDetailActivity target, View source) {
        // The base binding is set up before any subclass field is filled.
        super(target, source);

        this.target = target;

        View view;
        target.mTv_extension_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_extension_detail_name, "field 'mTv_extension_detail_name'", TextView.class);
        target.mTv_extension_detail_end_time = Utils.findRequiredViewAsType(source, R.id.tv_extension_detail_end_time, "field 'mTv_extension_detail_end_time'", TextView.class);
        target.mTv_extension_detail_money = Utils.findRequiredViewAsType(source, R.id.tv_extension_detail_money, "field 'mTv_extension_detail_money'", TextView.class);
        target.mTv_extension_detail_days = Utils.findRequiredViewAsType(source, R.id.tv_extension_detail_days, "field 'mTv_extension_detail_days'", TextView.class);
        target.mTv_extension_detail_order_num = Utils.findRequiredViewAsType(source, R.id.tv_extension_detail_order_num, "field 'mTv_extension_detail_order_num'", TextView.class);
        target.mTfl_extension_detail_area = Utils.findRequiredViewAsType(source, R.id.tfl_extension_detail_area, "field 'mTfl_extension_detail_area'", TagFlowLayout.class);
        // Bound like the rest; the activity makes it visible once details load.
        target.mSv_extension_detail = Utils.findRequiredViewAsType(source, R.id.sv_extension_detail, "field 'mSv_extension_detail'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        view2131296726 = view;
        // Debounced, so rapid taps on back reach click once per main-thread cycle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExtensionDetailActivity target = this.target;
        // A second unbind throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views of the released layout.
        target.mTv_extension_detail_name = null;
        target.mTv_extension_detail_end_time = null;
        target.mTv_extension_detail_money = null;
        target.mTv_extension_detail_days = null;
        target.mTv_extension_detail_order_num = null;
        target.mTfl_extension_detail_area = null;
        target.mSv_extension_detail = null;

        // Detaching the listener drops the anonymous listener's captured reference to the
        // activity.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        super.unbind();
    }

}
