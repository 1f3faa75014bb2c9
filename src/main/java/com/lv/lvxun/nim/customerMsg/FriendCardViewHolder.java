/*
 * Shows a friend-card message as an avatar, a "name-post" line and the company. Text colours
 * depend on whether the message was sent or received. Clicking the card opens UserHomeActivity for
 * the card's uid. The views are injected by ButterKnife in inflateContentView, and bindContentView
 * must run before a click can find an attachment.
 */
package com.lv.lvxun.nim.customerMsg;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

//交友信息的跟新界面
public class FriendCardViewHolder extends MsgViewHolderBase {
    @BindView(R.id.iv_friend_car_headpic)
    public ImageView iv_friend_car_headpic;
    @BindView(R.id.tv_friend_card_name_post)
    public TextView tv_friend_card_name_post;
    @BindView(R.id.tv_friend_card_company)
    public TextView tv_friend_card_company;
    @BindView(R.id.tv_friend_car_text)
    public TextView mTv_friend_car_text;

    /**
     * Null until the first bind; onItemClick checks for this before it reads the uid.
     */
    private FriendCardAttachment mFriendCardAttachment;

    public FriendCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // Fills the four @BindView fields from the inflated layout, so this has to happen before
        // bindContentView touches them.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is only used for messages whose attachment is a
        // FriendCardAttachment.
        mFriendCardAttachment = (FriendCardAttachment) message.getAttachment();
        // Sent messages get white text on all three labels and received messages get the #6AB56D
        // colour. Any other direction keeps whatever colour the recycled view already had.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            tv_friend_card_name_post.setTextColor(Color.parseColor("#ffffff"));
            tv_friend_card_company.setTextColor(Color.parseColor("#ffffff"));
            mTv_friend_car_text.setTextColor(Color.parseColor("#ffffff"));
        } else if (message.getDirect() == MsgDirectionEnum.In) {
            tv_friend_card_name_post.setTextColor(Color.parseColor("#6AB56D"));
            tv_friend_card_company.setTextColor(Color.parseColor("#6AB56D"));
            mTv_friend_car_text.setTextColor(Color.parseColor("#6AB56D"));
        }
        String friendCompany = mFriendCardAttachment.getFriendCompany();
        String friendHeadPic = mFriendCardAttachment.getFriendHeadPic();
        String friendName = mFriendCardAttachment.getFriendName();
        String friendPost = mFriendCardAttachment.getFriendPost();
        // For example, name "Li" and post "Manager" give "Li-Manager"; the dash is added even if
        // either part comes back empty.
        tv_friend_card_name_post.setText(OtherUtil.checkStr(friendName) + "-" + OtherUtil.checkStr(friendPost));//姓名 + 岗位
        tv_friend_card_company.setText(OtherUtil.checkStr(friendCompany));//公司
        // The avatar is loaded only when checkStr gives a non-empty string; otherwise the image
        // view is cleared.
        if (!OtherUtil.checkStr(friendHeadPic).equals("")) {
            GlideUtil.displayCirclrImage(context, friendHeadPic, iv_friend_car_headpic);
        } else {
            iv_friend_car_headpic.setImageDrawable(null);
        }
    }

    @Override
    protected void onItemClick() {
        // The base click handling runs first, and then the profile screen is started only if a
        // card has been bound.
        super.onItemClick();
        if (mFriendCardAttachment != null) {
            String uid = mFriendCardAttachment.getUid();
            Intent intent = new Intent(context, UserHomeActivity.class);
            // UserHomeActivity reads the uid under the extra key "uid".
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.friend_card_view;
    }
}
