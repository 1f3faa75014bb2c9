/*
 * Connects MyAddressActivity to its layout. The constructor looks up four TextViews into the
 * activity's public fields and puts a DebouncingOnClickListener on six views, all forwarding to
 * click(View). It keeps each of those views so unbind can detach it later. unbind may run only
 * once: a second call throws. It nulls the fields and listeners before the base class unbinds.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class MyAddressActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have been released.
     */
    private MyAddressActivity target;
    /**
     * This and the following View fields are kept only so unbind can remove their click listeners.
     */
    private View view2131296792;
    private View view2131296791;
    private View view2131296793;
    private View view2131296790;
    private View view2131297384;
    private View view2131296726;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target)
    {
        // Without an explicit root, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source)
    {
        // The base binding runs first, so the shared views it handles are bound before this
        // class's own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted
        // field name appears in that error.
        target.mTv_my_address_country = Utils.findRequiredViewAsType(source, R.id.tv_my_address_country, "field 'mTv_my_address_country'", TextView.class);
        target.mTv_my_address_province = Utils.findRequiredViewAsType(source, R.id.tv_my_address_province, "field 'mTv_my_address_province'", TextView.class);
        target.mTv_my_address_city = Utils.findRequiredViewAsType(source, R.id.tv_my_address_city, "field 'mTv_my_address_city'", TextView.class);
        target.mTv_my_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_my_address_detail, "field 'mTv_my_address_detail'", TextView.class);
        // All six listeners call the same click(View), which tells the views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_address_country, "method 'click'");
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_address_province, "method 'click'");
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_address_city, "method 'click'");
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_address_detail, "method 'click'");
        view2131296792 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_address_commit, "method 'click'");
        view2131297384 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        MyAddressActivity target = this.target;
        // Calling unbind twice is rejected, because the fields below would already be null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTv_my_address_country = null;
        target.mTv_my_address_province = null;
        target.mTv_my_address_city = null;
        target.mTv_my_address_detail = null;

        // Removing the listeners stops the views from holding references back to the activity.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131297384.setOnClickListener(null);
        view2131297384 = null;

        // The base class unbinds last, after this class's own bindings are cleared.
        super.unbind();
    }
}
