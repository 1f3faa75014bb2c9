/*
 * Fills a RecyclerView list of product search results, one find_product_item row per FindTypeItem.
 * onBindViewHolder copies the item's poster, company, route, prices and like count into the
 * holder's views. It then picks the relation button's look by comparing the poster's uid with the
 * stored user id and asking the NIM FriendService whether that uid is a friend. Taps on the
 * button, the avatar and the whole row open a chat or friend-request input, the poster's home
 * page, or the product detail screen through the hosting BaseActivity. getItemCount caps the list
 * at three rows unless the adapter was built to show all.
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

public class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's own list, not a copy; every bind and count reads from it directly.
     */
    private List<FindTypeResultBean.FindTypeItem> mFindTypeItems;
    /**
     * When false, at most the first three items are shown; see getItemCount.
     */
    private boolean mIsShowAll;
    private String mSearchKeyword;

    public SearchProductAdapter(BaseActivity activity, String searchKeyword, List<FindTypeResultBean.FindTypeItem> findTypeItems, boolean isShowAll) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mFindTypeItems = findTypeItems;
        mIsShowAll = isShowAll;
        mSearchKeyword = searchKeyword;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches row views itself.
        View rootView = mLayoutInflater.inflate(R.layout.find_product_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FindTypeResultBean.FindTypeItem findTypeItem = mFindTypeItems.get(position);
        String ad = findTypeItem.getAd();
        String title = findTypeItem.getTitle();
        String startPlace = findTypeItem.getStartPlace();
        String endPlace = findTypeItem.getEndPlace();
        String genTime = findTypeItem.getGenTime();
        final String uid = findTypeItem.getUid();
        String userImg = findTypeItem.getUserImg();
        String userName = findTypeItem.getUserName();
        String zanNum = findTypeItem.getZanNum();
        String img = findTypeItem.getImg();
        String commission = findTypeItem.getCommission();
        final String id = findTypeItem.getId();
        String price = findTypeItem.getPrice();
        String wsDuty = findTypeItem.getWsDuty();
        String wsCompany = findTypeItem.getWsCompany();

        // Name and post share one line separated by three spaces, each passed through
        // OtherUtil.checkStr before display.
        holder.tv_find_product_item_real_name_post.setText(OtherUtil.checkStr(userName) + "   " + OtherUtil.checkStr(wsDuty));
        holder.tv_find_product_item_company_name.setText(OtherUtil.checkStr(wsCompany));
        holder.tv_product_list_item_title.setText(OtherUtil.checkStr(title));
        holder.tv_product_list_item_desc.setText(OtherUtil.checkStr(ad));
        // The route shows on two lines, the departure label and value, then the destination label
        // and value after the newline.
        holder.tv_product_list_item_start_end_address.setText("出发地：" + OtherUtil.checkStr(startPlace) + "\n目的地：" + OtherUtil.checkStr(endPlace));
        holder.tv_find_product_item_time.setText(OtherUtil.checkStr(genTime));
        // Commission goes to the back-price view and price to the tourist-price view, both through
        // OtherUtil.formatMoney.
        holder.tv_product_list_item_back_price.setText(OtherUtil.formatMoney(commission));
        holder.tv_product_list_item_tourist_price.setText(OtherUtil.formatMoney(price));
        holder.tv_find_product_item_zan_count.setText(OtherUtil.checkStr(zanNum));

        //加载头像图片
        GlideUtil.displayCirclrImage(mActivity, userImg, holder.iv_find_product_item_headpic);
        GlideUtil.displayRoundImage(mActivity, img, 10, holder.iv_product_list_item_pic);

        // Current user's id from shared preferences, compared with the poster's uid to decide
        // whether the relation button applies.
        final String userId = SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "");

        // Own posts hide the relation button. Every other branch sets it VISIBLE again, which
        // matters because a recycled holder may still carry GONE from an earlier row.
        if (userId.equals(uid)) {
            holder.tv_find_product_item_friend_relation.setVisibility(View.GONE);
        } else {
            holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
            // Friendship is read from the NIM FriendService at bind time: friends get a green chat
            // button, others a yellow follow button.
            if (NIMClient.getService(FriendService.class).isMyFriend(uid)) {
                //是自己的好友
                holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
                holder.tv_find_product_item_friend_relation.setText("聊天");
                holder.tv_find_product_item_friend_relation.setBackgroundResource(R.drawable.btn_green_circle_solid);
            } else {
                //不是自己的好友
                holder.tv_find_product_item_friend_relation.setVisibility(View.VISIBLE);
                holder.tv_find_product_item_friend_relation.setText("＋ 关注");
                holder.tv_find_product_item_friend_relation.setBackgroundResource(R.drawable.btn_yellow_circle_solid);
            }
        }

        // Listeners are set on every bind, replacing the one left by the row's previous item, so
        // each click acts on the uid and id captured for this position.
        holder.tv_find_product_item_friend_relation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time instead of reusing the bind-time result, so the action
                // follows the friendship state when tapped even if the row was drawn earlier.
                if (NIMClient.getService(FriendService.class).isMyFriend(uid)) {
                    //是自己的好友,进入聊天
                    SessionCustomization sessionCustomization = new SessionCustomization();
                    // Chat actions come from DataUtil for argument 1, and the session opens as a
                    // one-to-one P2P chat with the poster.
                    sessionCustomization.actions = DataUtil.getSessionCustomization(1);
                    NimUIKit.startChatting(mActivity, uid, SessionTypeEnum.P2P, sessionCustomization, null);
                    // Called only after the chat screen has been started.
                    mActivity.mLvXunApplication.finishPartActivitys();
                } else {
                    //不是自己的好友，发起好友请求
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "验证信息");
                    // Configures InputActivity with a 20-character limit, empty starting text, the
                    // addFriendCheckInfo flag and the poster's uid.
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

        holder.iv_find_product_item_headpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至用户主页
                Bundle userHomeBundle = new Bundle();
                userHomeBundle.putString("uid", uid);
                mActivity.startActivity(UserHomeActivity.class, userHomeBundle);
            }
        });

        //点击item进入商品详情
        holder.ll_find_product_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至商品详情
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                mActivity.startActivity(ProductDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: with 5 items there are 5 rows when mIsShowAll is true and 3 otherwise; with 2
        // items there are 2 rows either way.
        if (mIsShowAll) {
            return mFindTypeItems.size();
        }
        if (mFindTypeItems.size() > 3) {
            return 3;
        } else {
            return mFindTypeItems.size();
        }
    }

    /**
     * Holder for one row; the fields are package-private because
     * SearchProductAdapter$ViewHolder_ViewBinding assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_list_item_start_end_address)
        TextView tv_product_list_item_start_end_address;
        @BindView(R.id.tv_product_list_item_title)
        TextView tv_product_list_item_title;
        @BindView(R.id.tv_product_list_item_desc)
        TextView tv_product_list_item_desc;
        @BindView(R.id.tv_product_list_item_back_price)
        TextView tv_product_list_item_back_price;
        @BindView(R.id.iv_product_list_item_pic)
        ImageView iv_product_list_item_pic;
        @BindView(R.id.tv_product_list_item_tourist_price)
        TextView tv_product_list_item_tourist_price;

        @BindView(R.id.tv_find_product_item_real_name_post)
        TextView tv_find_product_item_real_name_post;
        @BindView(R.id.tv_find_product_item_company_name)
        TextView tv_find_product_item_company_name;
        @BindView(R.id.tv_find_product_item_time)
        TextView tv_find_product_item_time;
        @BindView(R.id.tv_find_product_item_zan_count)
        TextView tv_find_product_item_zan_count;
        @BindView(R.id.iv_find_product_item_headpic)
        ImageView iv_find_product_item_headpic;
        @BindView(R.id.tv_find_product_item_friend_relation)
        TextView tv_find_product_item_friend_relation;
        @BindView(R.id.ll_find_product_item)
        LinearLayout ll_find_product_item;

        public ViewHolder(View rootView) {
            super(rootView);
            // Scales the row's sizes through AutoLayout, then ButterKnife.bind fills the annotated
            // fields from the row.
            AutoUtils.autoSize(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Stores the keyword only; it neither rebinds rows nor notifies the RecyclerView.
     */
    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }
}
