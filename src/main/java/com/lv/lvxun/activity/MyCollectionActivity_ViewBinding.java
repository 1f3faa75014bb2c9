/*
 * Connects MyCollectionActivity to its layout. It looks up the refresh layout and the RecyclerView
 * into the activity's fields and puts a debouncing listener on the back button that forwards to
 * click(View). unbind may run only once: a second call throws. It clears the fields and the
 * listener, then lets the base class unbind.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.widget.MyRefreshLayout;

public class MyCollectionActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private MyCollectionActivity target;
    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View view2131296726;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if either view is missing or of the wrong type, naming the
        // field in the error.
        target.mrl_my_collection = Utils.findRequiredViewAsType(source, R.id.mrl_my_collection, "field 'mrl_my_collection'", MyRefreshLayout.class);
        target.mRv_my_collection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'mRv_my_collection'", RecyclerView.class);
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
    }

    @Override
    public void unbind()
    {
        MyCollectionActivity target = this.target;
        // A second unbind is rejected, because the target has already been released.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mrl_my_collection = null;
        target.mRv_my_collection = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        super.unbind();
    }
}
