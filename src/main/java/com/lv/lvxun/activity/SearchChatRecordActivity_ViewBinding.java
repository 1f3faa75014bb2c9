/*
 * Ties SearchChatRecordActivity to its layout. The edit text and recycler view are assigned to the
 * activity's fields. The clear icon is assigned and also given a click listener, while the cancel
 * text only gets a listener. Both listeners debounce and forward to target.click. unbind nulls the
 * activity's fields, detaches both listeners and rejects a second call.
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

public class SearchChatRecordActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SearchChatRecordActivity target;
    private View ivSearchChatRecoedClearView;
    private View tvSearchChatRecoedCancelView;

    @UiThread
    public SearchChatRecordActivity_ViewBinding(SearchChatRecordActivity target) {
        // The single-argument form binds against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchChatRecordActivity_ViewBinding(final SearchChatRecordActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or is not an EditText.
        target.mEt_search_chat_recoed = Utils.findRequiredViewAsType(source, R.id.et_search_chat_recoed, "field 'mEt_search_chat_recoed'", EditText.class);
        // The clear icon is looked up once, then used both for the field cast and for the click
        // listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_search_chat_recoed_clear, "field 'mIv_search_chat_recoed_clear' and method 'click'");
        target.mIv_search_chat_recoed_clear = Utils.castView(view, R.id.iv_search_chat_recoed_clear, "field 'mIv_search_chat_recoed_clear'", ImageView.class);
        ivSearchChatRecoedClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mRv_search_chat_record = Utils.findRequiredViewAsType(source, R.id.rv_search_chat_record, "field 'mRv_search_chat_record'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_chat_recoed_cancel, "method 'click'");
        tvSearchChatRecoedCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the activity's fields can
        // still be nulled afterwards.
        SearchChatRecordActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEt_search_chat_recoed = null;
        target.mIv_search_chat_recoed_clear = null;
        target.mRv_search_chat_record = null;

        ivSearchChatRecoedClearView.setOnClickListener(null);
        ivSearchChatRecoedClearView = null;
        tvSearchChatRecoedCancelView.setOnClickListener(null);
        tvSearchChatRecoedCancelView = null;

        super.unbind();
    }

}
