/*
 * Binds views from a MineFragment layout to the fragment's fields and sends clicks from eleven
 * views to the fragment's single click(View) method. The constructor finds each view in the source
 * view and casts it where a field needs a specific type. It keeps every clickable view in its own
 * field so that unbind can detach the listener later. unbind undoes all of this: it clears the
 * fragment's view fields, removes each click listener and drops the stored views, and it may run
 * only once per binding.
 */
package com.lv.lvxun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value here is what makes a second unbind
     * call throw.
     */
    private MineFragment target;

    /**
     * Each of these fields holds one view that gets a click listener in the constructor. The field
     * exists only so unbind can remove that listener, and nothing else reads it.
     */
    private View view2131296683;
    private View view2131296684;
    private View view2131296842;
    private View view2131296786;
    private View view2131296785;
    private View view2131296787;
    private View view2131296788;
    private View view2131296780;
    private View view2131296784;
    private View view2131296781;
    private View view2131296681;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type. The quoted text names the field in that error message.
        target.mRl_mine_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_mine_title_bar, "field 'mRl_mine_title_bar'", RelativeLayout.class);
        // The head picture is both a bound field and a click target. It is looked up once without
        // a type, then cast for the field, and the same View is stored for unbind and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_mine_headpic, "field 'mIv_mine_headpic' and method 'click'");
        target.mIv_mine_headpic = Utils.castView(view, R.id.iv_mine_headpic, "field 'mIv_mine_headpic'", ImageView.class);
        view2131296683 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debouncing listener is still pending. A fast double tap therefore reaches click only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same click(View) and passes the tapped view. The
                // fragment has to tell the sources apart by the view's id.
                target.click(p0);
            }
        });
        target.mTv_mine_real_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_real_name, "field 'mTv_mine_real_name'", TextView.class);
        target.mTv_mine_post = Utils.findRequiredViewAsType(source, R.id.tv_mine_post, "field 'mTv_mine_post'", TextView.class);
        target.mTv_mine_company_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_company_name, "field 'mTv_mine_company_name'", TextView.class);
        target.mIv_mine_authentication_state = Utils.findRequiredViewAsType(source, R.id.iv_mine_authentication_state, "field 'mIv_mine_authentication_state'", ImageView.class);
        target.mTv_mine_product_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_product_num, "field 'mTv_mine_product_num'", TextView.class);
        target.mTv_mine_browse_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_browse_num, "field 'mTv_mine_browse_num'", TextView.class);
        target.mTv_mine_ad_money = Utils.findRequiredViewAsType(source, R.id.tv_mine_ad_money, "field 'mTv_mine_ad_money'", TextView.class);
        target.mTv_mine_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_mine_red_packet, "field 'mTv_mine_red_packet'", TextView.class);
        target.mTv_mine_call_service = Utils.findRequiredViewAsType(source, R.id.tv_mine_call_service, "field 'mTv_mine_call_service'", TextView.class);
        // The settings view is needed only for its listener, so no fragment field is set. The
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'click'");
        view2131296684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_my_product, "method 'click'");
        view2131296786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sub_account_manage, "method 'click'");
        view2131296842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_my_collection, "method 'click'");
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_open_invoice, "method 'click'");
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_pay_set, "method 'click'");
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_ad_money, "method 'click'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_invite_friend, "method 'click'");
        view2131296784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_call_service, "method 'click'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_erweima, "method 'click'");
        view2131296681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * target is read and nulled before any other work. A second call then finds null and throws
     * instead of acting on views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views of the layout it was bound to.
        target.mRl_mine_title_bar = null;
        target.mIv_mine_headpic = null;
        target.mTv_mine_real_name = null;
        target.mTv_mine_post = null;
        target.mTv_mine_company_name = null;
        target.mIv_mine_authentication_state = null;
        target.mTv_mine_product_num = null;
        target.mTv_mine_browse_num = null;
        target.mTv_mine_ad_money = null;
        target.mTv_mine_red_packet = null;
        target.mTv_mine_call_service = null;

        // Each listener is removed before its field is cleared. The anonymous listeners capture
        // the fragment, so a view that outlives the binding would otherwise still call click on
        // it.
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296786.setOnClickListener(null);
        view2131296786 = null;
        view2131296842.setOnClickListener(null);
        view2131296842 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296681.setOnClickListener(null);
        view2131296681 = null;
    }
}
