/*
 * Binds the five views of one contact row into a MailListContactsViewHolder and clears them again
 * in unbind. Each lookup throws, naming the quoted field, when the row layout lacks the id or the
 * view has a different type. target doubles as the bound flag, so a second unbind throws.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class MailListNameAdapter$MailListContactsViewHolder_ViewBinding implements Unbinder {
    private MailListNameAdapter.MailListContactsViewHolder target;

    @UiThread
    public MailListNameAdapter$MailListContactsViewHolder_ViewBinding(MailListNameAdapter.MailListContactsViewHolder
            target, View source) {
        // source is the itemView that the holder's constructor passes to ButterKnife.bind.
        this.target = target;

        // Fields are filled in the holder's declaration order, so the holder is fully usable only
        // after this constructor returns.
        target.tv_contacts_item_letter = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_letter, "field 'tv_contacts_item_letter'", TextView.class);
        target.ll_contacts_item = Utils.findRequiredViewAsType(source, R.id.ll_contacts_item, "field 'll_contacts_item'", LinearLayout.class);
        target.iv_contacts_item_headpic = Utils.findRequiredViewAsType(source, R.id.iv_contacts_item_headpic, "field 'iv_contacts_item_headpic'", ImageView.class);
        target.tv_contacts_item_name_post = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_name_post, "field 'tv_contacts_item_name_post'", TextView.class);
        target.tv_contacts_item_company = Utils.findRequiredViewAsType(source, R.id.tv_contacts_item_company, "field 'tv_contacts_item_company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailListNameAdapter.MailListContactsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared. No listeners were set in this class, so nothing
        // else needs detaching.
        target.tv_contacts_item_letter = null;
        target.ll_contacts_item = null;
        target.iv_contacts_item_headpic = null;
        target.tv_contacts_item_name_post = null;
        target.tv_contacts_item_company = null;
    }
}
