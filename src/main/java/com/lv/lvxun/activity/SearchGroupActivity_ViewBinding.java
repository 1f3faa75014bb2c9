/*
 * Binds SearchGroupActivity's views with Butter Knife. The constructor finds the search box, clear
 * icon and result list under the root view and stores them on the activity. It also routes clicks
 * on the clear icon and on the cancel text to the activity's click method. unbind undoes this and
 * may run only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

public class SearchGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchGroupActivity target;
    private View view2131296712;
    private View view2131297471;
    @UiThread
    public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
        // Without a given root, the window's decor view is searched, so the layout must already be
        // set: the required-view lookups fail when a view is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGroupActivity_ViewBinding(final SearchGroupActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mEt_search_group = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'mEt_search_group'", EditText.class);
        View view;
        // A single lookup serves both the field and the click handler, and the view is kept in
        // view2131296712 so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_search_group_clear, "field 'mIv_search_group_clear' and method 'click'");
        target.mIv_search_group_clear = Utils.castView(view, R.id.iv_search_group_clear, "field 'mIv_search_group_clear'", ImageView.class);
        view2131296712 = view;
        // Butter Knife's debouncing listener drops clicks arriving in quick succession, on top of
        // the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mRv_search_group = Utils.findRequiredViewAsType(source, R.id.rv_search_group, "field 'mRv_search_group'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_group_cancel, "method 'click'");
        view2131297471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchGroupActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEt_search_group = null;
        target.mIv_search_group_clear = null;
        target.mRv_search_group = null;
        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297471.setOnClickListener(null);
        view2131297471 = null;
        super.unbind();
    }
}
