/*
 * Binds the six views of the contact list's header, a MailListTopViewHolder, and clears them again
 * in unbind. Each lookup throws with the quoted field name when the header layout lacks the id or
 * the view has a different type. target doubles as the bound flag, so a second unbind throws.
 */
package com.lv.lvxun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lv.lvxun.R;

public class MailListNameAdapter$MailListTopViewHolder_ViewBinding implements Unbinder {
    private MailListNameAdapter.MailListTopViewHolder target;

    @UiThread
    public MailListNameAdapter$MailListTopViewHolder_ViewBinding(MailListNameAdapter.MailListTopViewHolder target,
            View source) {
        // source is the header's itemView that MailListTopViewHolder's constructor passes to
        // ButterKnife.bind.
        this.target = target;

        // The adapter later attaches click listeners to four of these views and writes counts into
        // the two count text views.
        target.ll_mail_list_new_friend = Utils.findRequiredViewAsType(source, R.id.ll_mail_list_new_friend, "field 'll_mail_list_new_friend'", LinearLayout.class);
        target.tv_mail_list_new_friend_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_new_friend_unread_count, "field 'tv_mail_list_new_friend_unread_count'", TextView.class);
        target.tv_mail_list_group_chat = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_group_chat, "field 'tv_mail_list_group_chat'", TextView.class);
        target.ll_mail_list_maybe_know = Utils.findRequiredViewAsType(source, R.id.ll_mail_list_maybe_know, "field 'll_mail_list_maybe_know'", LinearLayout.class);
        target.tv_mail_list_maybe_know_count = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_maybe_know_count, "field 'tv_mail_list_maybe_know_count'", TextView.class);
        target.tv_mail_list_add_phone_contacts = Utils.findRequiredViewAsType(source, R.id.tv_mail_list_add_phone_contacts, "field 'tv_mail_list_add_phone_contacts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailListNameAdapter.MailListTopViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so a later call sees null and
        // throws.
        this.target = null;

        // Only the holder's fields are cleared here. The adapter's click listeners stay on the
        // views themselves.
        target.ll_mail_list_new_friend = null;
        target.tv_mail_list_new_friend_unread_count = null;
        target.tv_mail_list_group_chat = null;
        target.ll_mail_list_maybe_know = null;
        target.tv_mail_list_maybe_know_count = null;
        target.tv_mail_list_add_phone_contacts = null;
    }
}
