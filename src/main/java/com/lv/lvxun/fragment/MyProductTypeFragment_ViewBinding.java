/*
 * Binds MyProductTypeFragment's refresh layout and RecyclerView fields from the source view, and
 * unbind clears them again. findRequiredViewAsType fails if either view is missing or has another
 * type.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.widget.MyRefreshLayout;

public class MyProductTypeFragment_ViewBinding implements Unbinder {
    private MyProductTypeFragment target;

    @UiThread
    public MyProductTypeFragment_ViewBinding(MyProductTypeFragment target, View source) {
        this.target = target;

        target.mrl_my_product_type = Utils.findRequiredViewAsType(source, R.id.mrl_my_product_type, "field 'mrl_my_product_type'", MyRefreshLayout.class);
        target.mRv_my_product_type = Utils.findRequiredViewAsType(source, R.id.rv_my_product_type, "field 'mRv_my_product_type'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProductTypeFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrl_my_product_type = null;
        target.mRv_my_product_type = null;
    }
}
