/*
 * Connects an ExtensionActivity to its layout. The constructor looks up nine required views,
 * stores them in the activity's fields, and attaches debounced click listeners to four views that
 * all forward to the activity's click(View). The binding keeps the target and each clickable view,
 * so unbind can null the activity's fields, detach the listeners and drop its own references
 * before the base binding's unbind runs. Construction belongs on the UI thread after the content
 * view exists, and unbind may run only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 推 广
 */
public class ExtensionActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private ExtensionActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view2131296726;
    private View view2131297323;
    private View view2131296762;
    private View view2131296727;

    @UiThread
    public ExtensionActivity_ViewBinding(ExtensionActivity target) {
        // Uses the window's decor view as the lookup root, so views are found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
        // The base binding runs first for whatever the base activity declares, then this class
        // fills the subclass fields.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a layout change fails here rather than as a later null.
        target.mTfl_extension_area = Utils.findRequiredViewAsType(source, R.id.tfl_extension_area, "field 'mTfl_extension_area'", TagFlowLayout.class);
        target.mIv_product_list_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_product_list_item_pic, "field 'mIv_product_list_item_pic'", ImageView.class);
        target.mTv_product_list_item_title = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_title, "field 'mTv_product_list_item_title'", TextView.class);
        target.mTv_product_list_item_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_desc, "field 'mTv_product_list_item_desc'", TextView.class);
        target.mTv_product_list_item_start_end_address = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_start_end_address, "field 'mTv_product_list_item_start_end_address'", TextView.class);
        target.mTv_product_list_item_tourist_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_tourist_price, "field 'mTv_product_list_item_tourist_price'", TextView.class);
        target.mTv_product_list_item_back_price = Utils.findRequiredViewAsType(source, R.id.tv_product_list_item_back_price, "field 'mTv_product_list_item_back_price'", TextView.class);
        target.mTv_extension_choice_level = Utils.findRequiredViewAsType(source, R.id.tv_extension_choice_level, "field 'mTv_extension_choice_level'", TextView.class);
        target.mEt_extension_day = Utils.findRequiredViewAsType(source, R.id.et_extension_day, "field 'mEt_extension_day'", EditText.class);
        // The string names the target method for the error message if the view is missing; only
        // its listener is needed, so it is kept as a plain View.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        view2131296726 = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so
        // a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same click method, which must tell the views apart
                // by id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extension_commit, "method 'click'");
        view2131297323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_extension_choice_level, "method 'click'");
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_bar_right_menu, "method 'click'");
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExtensionActivity target = this.target;
        // The target is cleared right after this check, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTfl_extension_area = null;
        target.mIv_product_list_item_pic = null;
        target.mTv_product_list_item_title = null;
        target.mTv_product_list_item_desc = null;
        target.mTv_product_list_item_start_end_address = null;
        target.mTv_product_list_item_tourist_price = null;
        target.mTv_product_list_item_back_price = null;
        target.mTv_extension_choice_level = null;
        target.mEt_extension_day = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture the activity.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131297323.setOnClickListener(null);
        view2131297323 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296727.setOnClickListener(null);
        view2131296727 = null;

        super.unbind();
    }

}
