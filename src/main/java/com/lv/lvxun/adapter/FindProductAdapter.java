/*
 * Shows product posts in a RecyclerView, one find_product_item row per FindTypeItem in the list it
 * was given. onCreateViewHolder inflates a row and its ViewHolder binds the row views.
 * onBindViewHolder fills them with the poster's avatar, name and duty, company, time and like
 * count, plus the product picture, title, description, start and end places and two money values,
 * and it sets three click handlers. The chat/follow button is hidden on the viewer's own posts.
 * Otherwise NIM's FriendService decides whether a tap opens a one-to-one chat or InputActivity
 * with the addFriendCheckInfo flag.
 */
package com.lv.lvxun.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.ProductDetailActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.FindTypeResultBean;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FindProductAdapter extends RecyclerView.Adapter<FindProductAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images, read shared preferences and start screens. Its
     * mLvXunApplication field is also used after a chat is opened.
     */
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private List<FindTypeResultBean.FindTypeItem> mFindTypeItems;

    public FindProductAdapter(BaseActivity activity, List<FindTypeResultBean.FindTypeItem> findTypeItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mFindTypeItems = findTypeItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row its layout params.
        View v = mLayoutInflater.inflate(R.layout.find_product_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field of the item is read up front. uid and id are captured by the click listeners
        // below.
        FindTypeResultBean.FindTypeItem findTypeItem = mFindTypeItems.get(position);
        String ad = findTypeItem.getAd();
        String title = findTypeItem.getTitle();
        String startPlace = findTypeItem.getStartPlace();
        String endPlace = findTypeItem.getEndPlace();
        String genTime = findTypeItem.getGenTime();
        String uid = findTypeItem.getUid();
        String userImg = findTypeItem.getUserImg();
        String userName = findTypeItem.getUserName();
        String zanNum = findTypeItem.getZanNum();
        String img = findTypeItem.getImg();
        String commission = findTypeItem.getCommission();
        String id = findTypeItem.getId();
        String price = findTypeItem.getPrice();
        String wsDuty = findTypeItem.getWsDuty();
        String wsCompany = findTypeItem.getWsCompany();

        // Name and duty are each passed through OtherUtil.checkStr and joined by three spaces, so
        // name "A" and duty "B" show as "A   B".
        holder.tv_find_product_item_real_name_post.setText(OtherUtil.checkStr(userName) + "   " + OtherUtil.checkStr(wsDuty));
        holder.tv_find_product_item_company_name.setText(OtherUtil.checkStr(wsCompany));
        holder.tv_product_list_item_title.setText(OtherUtil.checkStr(title));
        holder.tv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        // Two lines of text: the start place after the first label, then a newline and the end
        // place after the second label.
        holder.tv_product_list_item_start_end_address.setText("出发地：" + OtherUtil.checkStr(startPlace) + "\n目的地：" + OtherUtil.checkStr(endPlace));
        holder.tv_find_product_item_time.setText(OtherUtil.checkStr(genTime));
        // The back-price view gets the commission and the tourist-price view gets the price, each
        // through OtherUtil.formatMoney.
        holder.tv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));
        holder.tv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));
        holder.tv_find_product_item_zan_count.setText(OtherUtil.checkStr(zanNum));

        // The avatar is drawn as a circle and the product picture with rounded corners, using a
        // radius argument of 10.
        GlideUtil.displayCirclrImage(mActivity, userImg, holder.iv_find_product_item_headpic);
        GlideUtil.displayRoundImage(mActivity, img, 10, holder.iv_product_list_item_pic);

        // Reads the logged-in user's id, falling back to an empty string when none is stored, so
        // equals is never called on null. A null uid falls to the else branch.
        String userId = SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "");
        // On the viewer's own post the button is GONE.
        if (userId.equals(uid)) {
            holder.tv_find_product_item_friend_relation.setVisibility(View.GONE);
        } else {
            holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
            // Friendship is read at bind time only to pick the look: friends get the label 聊天 on a
            // green background, others get ＋ 关注 on a yellow one.
            boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(uid);
            if (isMyFriend) {
                holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
                holder.tv_find_product_item_friend_relation.setText("聊天");
                holder.tv_find_product_item_friend_relation.setBackgroundResource(R.drawable.btn_green_circle_solid);
            } else {
                holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
                holder.tv_find_product_item_friend_relation.setText("＋ 关注");
                holder.tv_find_product_item_friend_relation.setBackgroundResource(R.drawable.btn_yellow_circle_solid);
            }
        }

        // The listener is attached in every case and checks friendship again on each tap. A
        // friendship added after the row was bound therefore opens the chat, even though the
        // button still shows the follow look.
        holder.tv_find_product_item_friend_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(uid);
                if (isMyFriend) {
                    SessionCustomization customization = new SessionCustomization();
                    customization.actions = DataUtil.getSessionCustomization(1);
                    // Opens a P2P chat with the poster, using session actions from
                    // DataUtil.getSessionCustomization(1). The team adapters in this package pass
                    // 2 instead.
                    NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.P2P, customization, null);
                    mActivity.mLvXunApplication.finishPartActivitys();
                } else {
                    // These extras configure InputActivity: a title, maxLength 20, height "low",
                    // empty starting text, a hint, the addFriendCheckInfo flag and the poster's
                    // uid.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "验证信息");
                    bundle.putInt("maxLength", 20);
                    bundle.putString("height", "low");
                    bundle.putString("text", "");
                    bundle.putString("hint", "请输入验证信息");
                    bundle.putString("inputFlag", "addFriendCheckInfo");
                    bundle.putString("uid", uid);
                    mActivity.startActivity(InputActivity.class, bundle);
                }
            }
        });

        // Tapping the avatar opens UserHomeActivity for the poster's uid.
        holder.iv_find_product_item_headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                mActivity.startActivity(UserHomeActivity.class, bundle);
            }
        });

        // Tapping the row container opens ProductDetailActivity with the item's id.
        holder.ll_find_product_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                mActivity.startActivity(ProductDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Every item gets a row. Unlike GroupAdapter, there is no cap here.
        return mFindTypeItems.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through
     * FindProductAdapter$ViewHolder_ViewBinding, so the fields must not be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_find_product_item)
        public LinearLayout ll_find_product_item;
        @BindView(R.id.iv_find_product_item_headpic)
        public ImageView iv_find_product_item_headpic;
        @BindView(R.id.tv_find_product_item_real_name_post)
        public TextView tv_find_product_item_real_name_post;
        @BindView(R.id.tv_find_product_item_company_name)
        public TextView tv_find_product_item_company_name;
        @BindView(R.id.tv_find_product_item_friend_relation)
        public TextView tv_find_product_item_friend_relation;
        @BindView(R.id.tv_find_product_item_time)
        public TextView tv_find_product_item_time;
        @BindView(R.id.tv_find_product_item_zan_count)
        public TextView tv_find_product_item_zan_count;
        @BindView(R.id.iv_product_list_item_pic)
        public ImageView iv_product_list_item_pic;
        @BindView(R.id.tv_product_list_item_title)
        public TextView tv_product_list_item_title;
        @BindView(R.id.tv_product_list_item_desc)
        public TextView tv_product_list_item_desc;
        @BindView(R.id.tv_product_list_item_start_end_address)
        public TextView tv_product_list_item_start_end_address;
        @BindView(R.id.tv_product_list_item_tourist_price)
        public TextView tv_product_list_item_tourist_price;
        @BindView(R.id.tv_product_list_item_back_price)
        public TextView tv_product_list_item_back_price;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row's dimensions before its views are looked up.
            AutoUtils.autoSize(itemView);
            // After this call every @BindView field is set. A view missing from the layout makes
            // the call throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
