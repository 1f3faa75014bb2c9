/*
 * Ties SearchContactsActivity to its layout. The edit text and recycler view become the activity's
 * fields. The clear icon becomes a field and also gets a click listener, while the cancel text
 * only gets a listener. Both listeners debounce and forward to target.click. unbind nulls those
 * fields, detaches both listeners and throws if it is called again.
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

public class SearchContactsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SearchContactsActivity target;
    private View ivSearchContactsClearView;
    private View tvSearchContactsCancelView;

    @UiThread
    public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
        // The single-argument form binds against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mEt_search_contacts = Utils.findRequiredViewAsType(source, R.id.et_search_contacts, "field 'mEt_search_contacts'", EditText.class);
        // The clear icon is found once, then cast into the field and given the listener, so both
        // use the same view.
        view = Utils.findRequiredView(source, R.id.iv_search_contacts_clear, "field 'mIv_search_contacts_clear' and method 'click'");
        target.mIv_search_contacts_clear = Utils.castView(view, R.id.iv_search_contacts_clear, "field 'mIv_search_contacts_clear'", ImageView.class);
        ivSearchContactsClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mRv_search_contacts = Utils.findRequiredViewAsType(source, R.id.rv_search_contacts, "field 'mRv_search_contacts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_contacts_cancel, "method 'click'");
        tvSearchContactsCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is kept in a local so the activity's fields can be nulled after this.target is
        // cleared.
        SearchContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_search_contacts = null;
        target.mIv_search_contacts_clear = null;
        target.mRv_search_contacts = null;

        ivSearchContactsClearView.setOnClickListener(null);
        ivSearchContactsClearView = null;
        tvSearchContactsCancelView.setOnClickListener(null);
        tvSearchContactsCancelView = null;

        super.unbind();
    }

}
