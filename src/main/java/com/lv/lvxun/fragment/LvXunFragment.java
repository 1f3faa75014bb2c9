/*
 * Shows the conversation list tab and the actions behind its title bar. initData pads the title
 * bar for the status bar, builds the pop-up menu, and sets a callback on the recent contacts
 * fragment found under the tag "recent_contacts_fragment". Tapping a conversation opens a NIM
 * chat. A one-to-one row whose attachment is a friend notice of type 102 or 103 first fetches the
 * peer's profile over HTTP and may store a local warning tip. The start-group-chat menu item
 * chains getUserInfo, then either getMyCreateGroupChat or getAuthenticationInfo, and the scan item
 * asks for the camera permission through EasyPermissions.
 */
package com.lv.lvxun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.AddFriendActivity;
import com.lv.lvxun.activity.AuthenticationActivity;
import com.lv.lvxun.activity.OverallSearchActivity;
import com.lv.lvxun.activity.ScanActivity;
import com.lv.lvxun.activity.StartGroupChatActivity;
import com.lv.lvxun.activity.UploadAdActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.AuthenticationInfoResultBean;
import com.lv.lvxun.bean.UserHomeResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.customerMsg.AutoBeFriendAttachment;
import com.lv.lvxun.nim.customerMsg.BeFriendAttachment;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.PopMenu;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the pop-menu listener so menu taps reach onPopMenuItemClick, and the EasyPermissions
 * callbacks so the result of the camera request reaches onPermissionsGranted or
 * onPermissionsDenied.
 */
public class LvXunFragment extends BaseFragment implements PopMenu.OnPopMenuItemClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bound by ButterKnife and handed to ImmersionBar.setTitleBar in initData; it is null before
     * binding and after unbind.
     */
    @BindView(R.id.rl_lvxun_title_bar)
    public RelativeLayout   mRl_lvxun_title_bar;
    /**
     * Serves as the anchor for the pop-up menu's drop-down, and is one of the two views whose
     * clicks reach click().
     */
    @BindView(R.id.iv_lvxun_add)
    public ImageView        mIv_lvxun_add;

    /**
     * 自定义弹出框
     */
    private PopMenu         mPopMenu;

    @Override
    public View initView() {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // parameters.
        return mLayoutInflater.inflate(R.layout.lvxun_fragment_view, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until the host activity exists, because initData uses mActivity and looks up
        // another fragment through getFragmentManager.
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        //设置沉浸式状态栏
        ImmersionBar.setTitleBar(mActivity, mRl_lvxun_title_bar);

        //创建一个自定义的弹出框，并且指定它有哪些条目
        mPopMenu = new PopMenu(mActivity, DataUtil.getMainPopMenuItems());
        // Menu taps come back to onPopMenuItemClick on this fragment.
        mPopMenu.setOnPopMenuItemClickListener(this);

        // Requires a RecentContactsFragment registered under this tag in the same fragment
        // manager. The callback set on it decides what a row tap does and how custom attachments
        // are summarised in the list.
        RecentContactsFragment fragment = (RecentContactsFragment) getFragmentManager().findFragmentByTag("recent_contacts_fragment");
        fragment.setCallback(new RecentContactsCallback() {
            // Left empty: this screen does not react to the list finishing its load or to changes
            // in the unread total.
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Dispatches on session type. One-to-one and team chats open a conversation, and
                // any other session type is ignored.
                switch (recent.getSessionType()) {
                    case P2P:
                        MsgAttachment attachment = recent.getAttachment();
                        //好友
                        if (attachment instanceof BeFriendAttachment || attachment instanceof AutoBeFriendAttachment) {
                            // -1 means no type was read. Only types 102 and 103 trigger the
                            // profile lookup. For example, a BeFriendAttachment of type 102 goes
                            // to getFriendUserInfo, while one of type 101 opens the chat straight
                            // away.
                            int type = -1;
                            if (attachment instanceof BeFriendAttachment) {
                                type = ((BeFriendAttachment) attachment).getType();
                            } else if (attachment instanceof AutoBeFriendAttachment) {
                                type = ((AutoBeFriendAttachment) attachment).getType();
                            }
                            if (type != -1 && (type == 102 || type == 103)) {
                                getFriendUserInfo(recent.getContactId());
                            } else {
                                // Action set 1 is used for every one-to-one chat in this class.
                                // After the chat starts, finishPartActivitys closes part of the
                                // application's activity stack.
                                SessionCustomization customization = new SessionCustomization();
                                customization.actions = DataUtil.getSessionCustomization(1);
                                NimUIKit.startChatting(mActivity, recent.getContactId(), SessionTypeEnum.P2P, customization, null);
                                mActivity.mLvXunApplication.finishPartActivitys();
                            }
                        } else {
                            // Conversations without a friend-notice attachment open directly, with
                            // no profile check.
                            SessionCustomization customization = new SessionCustomization();
                            customization.actions = DataUtil.getSessionCustomization(1);
                            NimUIKit.startChatting(mActivity, recent.getContactId(), SessionTypeEnum.P2P, customization, null);
                            mActivity.mLvXunApplication.finishPartActivitys();
                        }
                        break;
                    case Team:
                        // Team chats get action set 2 instead of 1.
                        SessionCustomization customization = new SessionCustomization();
                        customization.actions = DataUtil.getSessionCustomization(2);
                        NimUIKit.startChatting(mActivity, recent.getContactId(), SessionTypeEnum.Team, customization, null);
                        mActivity.mLvXunApplication.finishPartActivitys();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Supplies the preview text for the four custom attachment types: a personal card,
                // a product, "you are already friends" and "the system matched you as friends
                // automatically". Any other attachment gets null.
                if (attachment instanceof FriendCardAttachment) {
                    return "[个人名片]";
                } else if (attachment instanceof ProductAttachment) {
                    return "[产品]";
                } else if (attachment instanceof BeFriendAttachment) {
                    return "你们已经是好友啦";
                } else if (attachment instanceof AutoBeFriendAttachment) {
                    return "系统为您自动匹配成为好友";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Returns null for every tip message.
                return null;
            }
        });
    }

    /**
     * 获取好友信息
     */
    private void getFriendUserInfo(final String userId) {
        // With no network the method stops after a toast, so in this case the chat is not opened
        // at all.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // The loading dialog is hidden in both callbacks below, whichever one runs.
        mLoadingUtil.showLoading();
        // isFriend is "1" when userId equals the logged-in user's stored id or when the NIM friend
        // service reports the user as a friend; otherwise it is "0".
        OkHttpUtils.post()
                .url("http://api.app.example/api/getUserIndex")
                .addParams("accessToken", mActivity.getAccessToken())
                .addParams("id", userId)
                .addParams("isFriend", SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "").equals(userId) || NIMClient.getService(FriendService.class).isMyFriend(userId) ? "1" : "0")
                .build()
                .execute(new HttpCallBack<UserHomeResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still opens the chat, just without the approval check
                        // or tip.
                        mLoadingUtil.hideHintDialog();
                        SessionCustomization customization = new SessionCustomization();
                        customization.actions = DataUtil.getSessionCustomization(1);
                        NimUIKit.startChatting(mActivity, userId, SessionTypeEnum.P2P, customization, null);
                        mActivity.mLvXunApplication.finishPartActivitys();
                    }

                    @Override
                    public void onResponse(UserHomeResultBean bean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (bean.getCode() == 200) {
                            // Only an is_approve value of exactly "1" counts as approved. Any
                            // other value gets the warning tip.
                            if (!bean.getData().getIs_approve().equals("1")) {
                                // The tip is stored locally only. It is marked success, excluded
                                // from the unread count and saved with notify true, before
                                // startChatting, so it is already in the history when the chat
                                // opens.
                                IMMessage tip = MessageBuilder.createTipMessage(userId, SessionTypeEnum.P2P);
                                tip.setContent("对方尚未通过认证，请谨慎交谈");
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableUnreadCount = false;
                                tip.setConfig(config);
                                tip.setStatus(MsgStatusEnum.success);
                                NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
                            }
                            SessionCustomization customization = new SessionCustomization();
                            customization.actions = DataUtil.getSessionCustomization(1);
                            NimUIKit.startChatting(mActivity, userId, SessionTypeEnum.P2P, customization, null);
                            mActivity.mLvXunApplication.finishPartActivitys();
                        } else {
                            // A non-200 code falls back to opening the chat with no tip.
                            SessionCustomization customization = new SessionCustomization();
                            customization.actions = DataUtil.getSessionCustomization(1);
                            NimUIKit.startChatting(mActivity, userId, SessionTypeEnum.P2P, customization, null);
                            mActivity.mLvXunApplication.finishPartActivitys();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_lvxun_search, R.id.iv_lvxun_add})
    public void click(View view) {
        // isFastClick drops rapid repeat taps before any screen or menu opens.
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_lvxun_search: //搜索
                startActivity(OverallSearchActivity.class);
                break;
            case R.id.iv_lvxun_add: //弹出框
                mPopMenu.show();
                // The menu drops down anchored to the add icon, with zero offset.
                mPopMenu.showAsDropDown(mIv_lvxun_add, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopMenuItemClick(int position) {
        // The menu is dismissed for every position, including unknown ones. Positions here run
        // from 1 to 4; any other value only closes the menu.
        mPopMenu.dismiss();
        switch (position) {
            case 1: //发起群聊
                // Opening StartGroupChatActivity is gated: getUserInfo checks approval, and then
                // getMyCreateGroupChat checks the group quota.
                getUserInfo();
                break;
            case 2: //添加朋友
                startActivity(AddFriendActivity.class);
                break;
            case 3: //扫一扫
                String per = "android.permission.CAMERA";
                // If CAMERA is missing it is requested with the shared request code, and the
                // outcome comes back through onRequestPermissionsResult. If it is already held,
                // the scanner opens at once.
                if (!EasyPermissions.hasPermissions(mActivity, per))
                    EasyPermissions.requestPermissions(this, "扫一扫需要打开您的相机", ConstantTag.mPermissionRequestCode, per);
                else
                    startActivity(ScanActivity.class);
                break;
            case 4: //上传广告
                startActivity(UploadAdActivity.class);
                // Sets a slide-in from the bottom as the enter animation, with no exit animation
                // for the current screen.
                mActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
            default:
                break;
        }
    }

    //获取用户信息(主要是获取群的个数)
    private void getUserInfo() {
        // Same offline guard as getFriendUserInfo: a toast, and nothing further runs.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean bean, int id) {
                        mLoadingUtil.hideHintDialog();
                        // On code 200, an unapproved user gets a toast and is sent on to
                        // getAuthenticationInfo. An approved user goes to the quota check with
                        // their id and the server's groupCount. Other codes show the server's
                        // message.
                        if (bean.getCode() == 200) {
                            final UserInfoResultBean.UserInfoBean info = bean.getData();
                            if (!info.getIsApprove().equals("1")) {
                                showToast("您尚未认证成功，请先认证");
                                getAuthenticationInfo();
                            } else {
                                final String groupCount = bean.getGroupCount();
                                getMyCreateGroupChat(info.getId(), groupCount);
                            }
                        } else {
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    private void getMyCreateGroupChat(final String id, final String groupCount) {
        // Reads the NIM team list and counts only teams whose creator equals id, so teams the user
        // merely joined do not count. For example, groupCount "3" with three created teams shows
        // the limit toast, and with two created teams the group chat screen opens.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> param) {
                int createCount = 0;
                for (int i = 0; i < param.size(); i++) {
                    Team team = param.get(i);
                    String creator = team.getCreator();
                    if (creator.equals(id)) {
                        createCount++;
                    }
                }
                // groupCount comes from the server as a string and is parsed as a decimal int
                // here.
                if (createCount >= Integer.parseInt(groupCount)) {
                    showToast("认证用户最多可创建" + groupCount + "个群");
                } else {
                    startActivity(StartGroupChatActivity.class);
                }
            }

            @Override
            public void onFailed(int code) {
                // On failure or exception only a toast is shown, and the group chat screen does
                // not open.
                showToast("获取群聊列表失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("获取群聊列表异常");
            }
        });
    }

    //获取认证信息
    private void getAuthenticationInfo() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.app.example/api/approve_info")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<AuthenticationInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(AuthenticationInfoResultBean bean, int id) {
                        mLoadingUtil.hideHintDialog();
                        // The authentication data is passed whole as a Serializable extra under
                        // the key "authenticationInfo".
                        if (bean.getCode() == 200) {
                            AuthenticationInfoResultBean.AuthenticationInfoBean auth = bean.getData();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("authenticationInfo", auth);
                            startActivity(AuthenticationActivity.class, bundle);
                        } else {
                            String msg = bean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera is the only permission requested here, so any grant opens the scanner;
        // requestCode is not checked.
        startActivity(ScanActivity.class);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("请开启旅讯相机权限");
        // After the toast, opens this app's details page in the system settings, built from the
        // package name, so the user can turn the camera on there. NEW_TASK is added to the intent.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
