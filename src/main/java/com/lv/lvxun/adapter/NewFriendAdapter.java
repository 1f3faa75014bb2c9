/*
 * Shows friend-request system messages as a list of rows, each with a photo, name and duty,
 * company and an action button. Each row reads two lists at the same position: the system message
 * gives status, sender and notify event, and the user info gives avatar, name and extension
 * fields. Both lists must therefore be aligned, and the user list must be at least as long as the
 * message list, which sets the count. Tapping a row opens the sender's home page. Tapping an
 * enabled button posts an accept request; on success the message is marked passed in the SDK and
 * in memory, the list is rebound and a custom message is sent to the new friend.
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
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.nim.customerMsg.BeFriendAttachment;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * One row per message; the size of this list is the item count.
     */
    private List<SystemMessage> mSystemMessages;
    /**
     * Indexed in step with mSystemMessages and never resized here.
     */
    private List<NimUserInfo> mNimUserInfos;

    public NewFriendAdapter(BaseActivity activity, List<SystemMessage> systemMessages, List<NimUserInfo> nimUserInfos) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mSystemMessages = systemMessages;
        this.mNimUserInfos=nimUserInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(R.layout.new_friend_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Status, sender and messageId are final locals, so the click listeners created below
        // capture this row's values at bind time rather than at click time.
        final SystemMessage systemMessage = mSystemMessages.get(position);
        final SystemMessageStatus status = systemMessage.getStatus();
        final String fromAccount = systemMessage.getFromAccount();

        // The attachment is read as an AddFriendNotify, and its event is consulted only when the
        // status is init.
        final AddFriendNotify attachObject = (AddFriendNotify) systemMessage.getAttachObject();
        final long messageId = systemMessage.getMessageId();

        // User info comes from the parallel list at the same position, not from a lookup by
        // fromAccount.
        final NimUserInfo nimUserInfo = mNimUserInfos.get(position);
        String avatar = nimUserInfo.getAvatar();
        final String account = nimUserInfo.getAccount();
        String name = nimUserInfo.getName();
        GlideUtil.displayCirclrImage(mActivity,avatar,holder.iv_new_friend_item_headpic);
        Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
        String duty = (String) extensionMap.get("duty");
        String company = (String) extensionMap.get("company");
        // Name and duty are joined with a hyphen, so name A and duty B show as A-B.
        holder.tv_new_friend_item_name_post.setText(OtherUtil.checkStr(name)+"-"+OtherUtil.checkStr(duty));
        holder.tv_new_friend_item_company.setText(OtherUtil.checkStr(company));


        // Holders are reused, so each branch sets background, colour, text and enabled state
        // together. A status or event not matched here would leave the button as the previous row left
        // it, so the button is first reset to a blank, disabled state. Only an init verify request
        // stays enabled for accepting.
        holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
        holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
        holder.tv_new_friend_item_state.setText("");
        holder.tv_new_friend_item_state.setEnabled(false);
        // An init request takes its label from the notify event. An incoming request can be
        // accepted, while an agreed or rejected notice is only reported. Any other event keeps the
        // reset state.
        if (status == SystemMessageStatus.init) {
            if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {//接受
                holder.tv_new_friend_item_state.setBackgroundResource(R.drawable.btn_green_circle_solid);
                holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_new_friend_item_state.setText("接受");
                holder.tv_new_friend_item_state.setEnabled(true);
            } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {//已添加
                holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
                holder.tv_new_friend_item_state.setText("已添加");
                holder.tv_new_friend_item_state.setEnabled(false);
            } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {//被拒绝
                holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
                holder.tv_new_friend_item_state.setText("被拒绝");
                holder.tv_new_friend_item_state.setEnabled(false);
            }
        } else if (status == SystemMessageStatus.passed) {
            holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
            holder.tv_new_friend_item_state.setText("已添加");
            holder.tv_new_friend_item_state.setEnabled(false);
        } else if (status == SystemMessageStatus.expired) {
            holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
            holder.tv_new_friend_item_state.setText("已过期");
            holder.tv_new_friend_item_state.setEnabled(false);
        } else if (status == SystemMessageStatus.declined) {
            holder.tv_new_friend_item_state.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            holder.tv_new_friend_item_state.setTextColor(mActivity.getResources().getColor(R.color.gray_bb));
            holder.tv_new_friend_item_state.setText("已拒绝");
            holder.tv_new_friend_item_state.setEnabled(false);
        }


        // Every row opens UserHomeActivity with the sender's account under "uid" and the whole
        // system message under "systemMessage".
        holder.ll_new_friend_item.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Bundle bundle = new Bundle();
               bundle.putString("uid",fromAccount);
               bundle.putSerializable("systemMessage",systemMessage);
               mActivity.startActivity(UserHomeActivity.class, bundle);
           }
       });

        //接受
        holder.tv_new_friend_item_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is the value captured at bind time. An expired row is refused with a
                // toast before any network work.
                if(status==SystemMessageStatus.expired){
                    mActivity.showToast("已过期");
                    return;
                }
                // Connectivity is checked before the loading dialog appears, so an offline tap
                // leaves no dialog to hide.
                if (!OtherUtil.isNetConnected(mActivity)) {
                    mActivity.showToast("网络无连接，请检查");
                    return;
                }

                // Both callbacks hide the loading dialog first, so it closes whether the call
                // fails or returns.
                mActivity.mLoadingUtil.showLoading();
                // The request names the friend by the user-info account from the parallel list,
                // and also sends the access token and a fixed type "3".
                OkHttpUtils.post().url("https://api.host.example/api/sendAgreeFriend").addParams("friendId", account)
                        .addParams("accessToken", mActivity.getAccessToken())
                        .addParams("type", "3").build().execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure nothing changes locally, so the button stays
                        // enabled for another try.
                        mActivity.mLoadingUtil.hideHintDialog();
                        mActivity.showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        mActivity.mLoadingUtil.hideHintDialog();
                        int code = response.getCode();
                        // Only code 200 counts as accepted. Any other code shows the server's
                        // message and leaves the status as it was.
                        if (code == 200) {
                            mActivity.showToast("添加成功");
                            // The SDK's stored status and the in-memory message are both set to
                            // passed. onBindViewHolder reads the in-memory copy, and
                            // notifyDataSetChanged rebinds every row, so this one then shows the
                            // added label.
                            NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(messageId, SystemMessageStatus.passed);
                            systemMessage.setStatus(SystemMessageStatus.passed);
                            notifyDataSetChanged();
                            //发送已成为好友消息
                            BeFriendAttachment friendAttachment = new BeFriendAttachment();
                            friendAttachment.setText("");
                            IMMessage customMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "你们已经是好友啦", friendAttachment);
                            NIMClient.getService(MsgService.class).sendMessage(customMessage, false);
                        } else {
                            String msg = response.getMsg();
                            mActivity.showToast(msg);
                        }

                    }
                });
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes from the message list alone, which is why the user-info list must cover
        // every position.
        return mSystemMessages.size();
    }

    /**
     * Row views are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_new_friend_item)
        public LinearLayout ll_new_friend_item;
        @BindView(R.id.iv_new_friend_item_headpic)
        public ImageView iv_new_friend_item_headpic;
        @BindView(R.id.tv_new_friend_item_name_post)
        public TextView tv_new_friend_item_name_post;
        @BindView(R.id.tv_new_friend_item_company)
        public TextView tv_new_friend_item_company;
        @BindView(R.id.tv_new_friend_item_state)
        public TextView tv_new_friend_item_state;

        public ViewHolder(View view) {
            super(view);
            // autoSize rescales the inflated view before its children are bound into the fields.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }

}
