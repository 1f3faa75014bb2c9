/*
 * Shows one user's profile page. It loads their details and products from the server and picks
 * which buttons to show based on whether the viewer is that user, a friend, or holds a pending
 * friend request passed in by intent. Clicks go through click to dialing, chat, InputActivity,
 * product listing or acceptOrRefuse, and InputActivity's submission returns as an event handled in
 * onEventMainThread. Friend deletion and blacklist toggling arrive as callbacks from the
 * more-options dialog and go to the instant-messaging friend service. Two SDK observers registered
 * in initData keep the layout in step with friend changes, and onDestroy unregisters them.
 */
package com.lv.lvxun.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.UserHomeProductAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.UserHomeResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.customerMsg.BeFriendAttachment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.UserHomeMoreDf;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

//用户主页
public class UserHomeActivity extends BaseActivity implements
		UserHomeMoreDf.OnUserHomeDelFriendClickListener,EasyPermissions.PermissionCallbacks {

	@BindView(R.id.iv_user_home_headpic)
	public ImageView mIv_user_home_headpic;
	@BindView(R.id.tv_user_home_real_name_post)
	public TextView mTv_user_home_real_name_post;
	@BindView(R.id.tv_user_home_company_name)
	public TextView mTv_user_home_company_name;
	@BindView(R.id.tv_user_home_phone)
	public TextView mTv_user_home_phone;
	@BindView(R.id.tv_user_home_address)
	public TextView mTv_user_home_address;
	@BindView(R.id.iv_user_home_authentication_state)
	public ImageView mIv_user_home_authentication_state;
	@BindView(R.id.tv_user_home_no_product)
	public TextView mTv_user_home_no_product;
	@BindView(R.id.rv_user_home_product)
	public RecyclerView mRv_user_home_product;
	@BindView(R.id.tv_user_home_describe)
	public TextView mTv_user_home_describe;
	@BindView(R.id.tv_user_home_add_friend)
	public TextView mTv_user_home_add_friend;
	@BindView(R.id.ll_user_home_call_send)
	public LinearLayout mLl_user_home_call_send;
	@BindView(R.id.tv_user_home_check_info)
	public TextView mTv_user_home_check_info;
	@BindView(R.id.ll_user_home_pass_refuse)
	public LinearLayout mLl_user_home_pass_refuse;

	/**
	 * Account id of the profile owner, read from the "uid" extra; used as the friend account in
	 * every SDK call and as the server's "id" or "friendId" parameter.
	 */
	private String mUserId;
	/**
	 * Backing list handed to the product adapter at construction; getUserInfo appends to this same
	 * instance so the adapter sees the new items.
	 */
	private List<UserHomeResultBean.ProductItem> mProductItems = new ArrayList<>();
	private UserHomeProductAdapter mUserHomeProductAdapter;
	private UserHomeMoreDf mUserHomeMoreDf;
	/**
	 * Pending friend-request system message passed by the caller; null when the page is opened
	 * without one, which makes initView fall to the plain add-friend layout for non-friends.
	 */
	private SystemMessage mSystemMessage;
	/**
	 * Kept as a field so onDestroy can unregister the same instance it registered.
	 */
	private Observer<FriendChangedNotify> mFriendChangedNotifyObserver;
	private Observer<SystemMessage> mSystemMessageObserver;
	/**
	 * Null until getUserInfo gets code 200; the phone, delete and blacklist handlers check for
	 * null and ask the user to reopen the page.
	 */
	private UserHomeResultBean.UserHomeBean mUserHomeBean;
	/**
	 * Friend note read from the friend record's extension under "describe", or set after a
	 * successful update; prefilled into the note input screen.
	 */
	private String mFriendDescribe;

	@Override
	protected int initMyView() {
		return R.layout.activity_user_home;
	}

	/**
	 * Order matters: the adapter and dialog exist before getUserInfo's response fills them, and
	 * initView runs first so the buttons reflect local friend state without waiting for the
	 * server.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		//添加部分销毁的activity，获取id之前
		mLvXunApplication.addPartActivity(this);
		Intent intent = getIntent();
		mUserId = intent.getStringExtra("uid");
		// Cast assumes the extra, when present, is a SystemMessage.
		mSystemMessage = (SystemMessage) intent.getSerializableExtra("systemMessage");
		//初始化商品适配器
		mUserHomeProductAdapter = new UserHomeProductAdapter(mActivity, mProductItems);
		mRv_user_home_product.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		mRv_user_home_product.setAdapter(mUserHomeProductAdapter);

		mUserHomeMoreDf = new UserHomeMoreDf();
		mUserHomeMoreDf.setOnUserHomeDelFriendClickListener(this);

		initView();

		addFriendChangedListener();

		getUserInfo();
	}

	/**
	 * Picks one of four bottom layouts, checked in order: own page, friend, unhandled incoming
	 * verification request, otherwise the add-friend button. Example: a stranger whose message is
	 * in init status with event RECV_ADD_FRIEND_VERIFY_REQUEST gets the pass/refuse bar plus the
	 * verification text.
	 */
	private void initView() {
		if (SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "")//如果该用户时自己
				.equals(mUserId)) {
			//隐藏导航栏更多按钮
			mIv_title_bar_right_menu.setVisibility(View.GONE);
			//联系和发送名片布局隐藏
			mLl_user_home_call_send.setVisibility(View.GONE);
			//底部通过和拒绝按钮布局隐藏
			mLl_user_home_pass_refuse.setVisibility(View.GONE);
			//底部添加好友按钮隐藏
			mTv_user_home_add_friend.setVisibility(View.GONE);
		} else if (NIMClient.getService(FriendService.class).isMyFriend(mUserId)) {//如果当前用户时自己的好友
			//显示导航栏更多按钮
			mIv_title_bar_right_menu.setVisibility(View.VISIBLE);
			// The more-options menu exists only for friends, since its actions (delete, blacklist)
			// target an existing friend.
			initTitleBarRightMenu(R.drawable.icon_black_more);
			//联系和发送名片布局显示
			mLl_user_home_call_send.setVisibility(View.VISIBLE);
			//底部添加好友按钮隐藏
			mTv_user_home_add_friend.setVisibility(View.GONE);
			//通过和拒绝布局隐藏
			mLl_user_home_pass_refuse.setVisibility(View.GONE);
		} else {//既不是自己也不是自己的好友
			if (mSystemMessage == null) {//消息中心没有此人对我的发起的好友请求
				//导航栏更多按钮隐藏
				mIv_title_bar_right_menu.setVisibility(View.GONE);
				//联系和发送名片布局隐藏
				mLl_user_home_call_send.setVisibility(View.GONE);
				//通过和拒绝布局隐藏
				mLl_user_home_pass_refuse.setVisibility(View.GONE);
				//底部添加好友按钮显示
				mTv_user_home_add_friend.setVisibility(View.VISIBLE);
			} else {//消息中心有此人对我发起的好友请求
				// Only a request still in init status shows pass/refuse; once the status is passed
				// or declined the page falls back to the add-friend button.
				if (mSystemMessage.getStatus() == SystemMessageStatus.init) {
					// The attachment is cast to AddFriendNotify on the assumption that the message
					// is an add-friend system message.
					AddFriendNotify attachObject = (AddFriendNotify) mSystemMessage.getAttachObject();
					if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
						//验证信息显示
						mTv_user_home_check_info.setVisibility(View.VISIBLE);
						String msg = attachObject.getMsg();
						mTv_user_home_check_info.setText("验证信息：" + msg);

						//导航栏更多按钮隐藏
						mIv_title_bar_right_menu.setVisibility(View.GONE);
						//联系和发送名片布局隐藏
						mLl_user_home_call_send.setVisibility(View.GONE);
						//底部通过和拒绝按钮布局显示
						mLl_user_home_pass_refuse.setVisibility(View.VISIBLE);
						//底部添加好友按钮隐藏
						mTv_user_home_add_friend.setVisibility(View.GONE);
					} else {
						//导航栏更多按钮隐藏
						mIv_title_bar_right_menu.setVisibility(View.GONE);
						//联系和发送名片布局隐藏
						mLl_user_home_call_send.setVisibility(View.GONE);
						//通过和拒绝布局隐藏
						mLl_user_home_pass_refuse.setVisibility(View.GONE);
						//底部添加好友按钮显示
						mTv_user_home_add_friend.setVisibility(View.VISIBLE);
					}
				} else {
					//导航栏更多按钮隐藏
					mIv_title_bar_right_menu.setVisibility(View.GONE);
					//联系和发送名片布局隐藏
					mLl_user_home_call_send.setVisibility(View.GONE);
					//通过和拒绝布局隐藏
					mLl_user_home_pass_refuse.setVisibility(View.GONE);
					//底部添加好友按钮显示
					mTv_user_home_add_friend.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * One handler for all ButterKnife-bound clickable views in this page.
	 */
	@OnClick({R.id.iv_title_bar_back,R.id.tv_user_home_add_friend,R.id.tv_user_home_call_phone,
			R.id.iv_title_bar_right_menu,R.id.ll_user_home_describe,R.id.tv_user_home_send_msg,
			R.id.ll_user_home_product_more,R.id.tv_user_home_pass,R.id.tv_user_home_refuse,
			R.id.ll_user_home_phone})
	public void click(View view) {
		// Drops a repeat tap inside OtherUtil's fast-click window so one tap does not open two
		// screens or send two requests.
		if (OtherUtil.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.ll_user_home_phone://个人信息电话布局
				// Dials only when CALL_PHONE is already held; otherwise asks for it, and
				// onPermissionsGranted repeats these dial steps once it is granted.
				if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
					if (mUserHomeBean == null) {
						showToast("数据错误，请重新进入当前页面重试");
						return;
					}
					String phone = mUserHomeBean.getPhone();
					// ACTION_DIAL opens the dialer with the number filled in; the user still
					// presses call.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + phone);
					intent.setData(data);
					startActivity(intent);
				} else {//没有打电话权限
					// 没有权限则弹窗显示申请权限
					EasyPermissions.requestPermissions(this, "拨打电话需要打开拨打电话权限", ConstantTag.mPermissionRequestCode, Manifest.permission.CALL_PHONE);
				}
				break;
			case R.id.iv_title_bar_back://返回
				finish();
				break;
			case R.id.tv_user_home_send_msg://发送消息
				SessionCustomization customization = new SessionCustomization();
				customization.actions = DataUtil.getSessionCustomization(1);
				NimUIKit.startChatting(mActivity, mUserId, SessionTypeEnum.P2P, customization, null);
				// Closes this page and the other registered pages after the chat screen is
				// launched, so back from chat does not return here.
				mLvXunApplication.finishPartActivitys();
				break;
			case R.id.tv_user_home_add_friend://添加好友
				// The "inputFlag" value tags the submission so a receiver can tell which field it
				// came from; onEventMainThread here acts only on addFriendDescribe, and the uid
				// tells the input screen whom the request targets.
				Bundle bundle = new Bundle();
				bundle.putString("title", "验证信息");
				bundle.putInt("maxLength", 20);
				bundle.putString("height", "low");
				bundle.putString("text", "");
				bundle.putString("hint", "请输入验证信息");
				bundle.putString("inputFlag", "addFriendCheckInfo");
				bundle.putString("uid", mUserId);
				startActivity(InputActivity.class, bundle);
				break;
			case R.id.tv_user_home_call_phone://拨打电话
				if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
					if (mUserHomeBean == null) {
						showToast("数据错误，请重新进入当前页面重试");
						return;
					}
					String phone = mUserHomeBean.getPhone();
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + phone);
					intent.setData(data);
					startActivity(intent);
				} else {//没有打电话权限
					// 没有权限则弹窗显示申请权限
					EasyPermissions.requestPermissions(this, "拨打电话需要打开拨打电话权限", ConstantTag.mPermissionRequestCode, Manifest.permission.CALL_PHONE);
				}
				break;
			case R.id.tv_user_home_pass://通过
				// 3 and 4 are the server's type codes for accept and refuse; acceptOrRefuse
				// branches on the same two values.
				acceptOrRefuse(3);
				break;
			case R.id.tv_user_home_refuse://拒绝
				acceptOrRefuse(4);
				break;
			case R.id.iv_title_bar_right_menu://跳转更多界面
                //此处先查询是否在黑名单中，对话框UI显示
                boolean inBlackList = NIMClient.getService(FriendService.class).isInBlackList(mUserId);
                //通过setIsBlack进行对话框黑名单UI刷新
                mUserHomeMoreDf.setIsBlack(inBlackList);
                mUserHomeMoreDf.show(getSupportFragmentManager(), "");
                break;
			case R.id.ll_user_home_describe://描述
				// Repeats initView's self and friend checks because the note is stored on the SDK
				// friend record, which only a friend has.
				if (SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "")//如果该用户时自己
						.equals(mUserId)) {
					showToast("不能为自己添加描述");
					return;
				}
				if (!NIMClient.getService(FriendService.class).isMyFriend(mUserId)) {//对方不是您的好友
					showToast("对方不是您的好友，不能添加描述");
					return;
				}

				Bundle bundle1 = new Bundle();
				bundle1.putString("title", "描述信息");
				bundle1.putInt("maxLength", 20);
				bundle1.putString("height", "high");
				// Prefills the current note so the user edits it rather than retyping it.
				bundle1.putString("text", OtherUtil.checkStr(mFriendDescribe));
				bundle1.putString("hint", "请输入描述信息");
				bundle1.putString("inputFlag", "addFriendDescribe");
				startActivity(InputActivity.class, bundle1);
				break;
			case R.id.ll_user_home_product_more://跳转查看更多商品
				Bundle bundle2 = new Bundle();
				bundle2.putString("id", mUserId);
				startActivity(UserProductActivity.class, bundle2);
				break;
		}
	}

	//对方发起好友申请，自己进行处理
	private void acceptOrRefuse(final int type) {
		// Sends the decision to the server first, and only on code 200 updates the SDK system
		// message status so the message center shows the request as handled. Accept also sends a
		// custom P2P message carrying a BeFriendAttachment to the other user. Refuse also updates
		// the in-memory message and reruns initView; with the status no longer init, it falls
		// through to the add-friend layout.
		if (!OtherUtil.isNetConnected(mActivity)) {
			mActivity.showToast("网络无连接，请检查");
			return;
		}

		// Every callback path below hides this loading dialog before showing its toast.
		mLoadingUtil.showLoading();
		OkHttpUtils.post()
				.url("http://api.travel.example/api/sendAgreeFriend")
				.addParams("friendId", mUserId)
				.addParams("accessToken", getAccessToken())
				.addParams("type", String.valueOf(type))
				.build()
				.execute(new HttpCallBack<BaseResultBean>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mLoadingUtil.hideHintDialog();
						showToast("请求失败");
					}

					@Override
					public void onResponse(BaseResultBean response, int id) {
						mLoadingUtil.hideHintDialog();
						if (response.getCode() == 200) {
							if (type == 3) {//通过
								//将验证信息状态改为已经通过
								NIMClient.getService(SystemMessageService.class)
										.setSystemMessageStatus(mSystemMessage.getMessageId(), SystemMessageStatus.passed);

								showToast("添加成功");

								//发送你们已经是好友了
								BeFriendAttachment beFriendAttachment = new BeFriendAttachment();
								beFriendAttachment.setText("");
								IMMessage message = MessageBuilder.createCustomMessage(mUserId,
										SessionTypeEnum.P2P, "你们已经是好友啦", beFriendAttachment);
								NIMClient.getService(MsgService.class).sendMessage(message, false);
							} else if (type == 4) {//拒绝
								//将验证信息状态改为已经拒绝
								NIMClient.getService(SystemMessageService.class)
										.setSystemMessageStatus(mSystemMessage.getMessageId(), SystemMessageStatus.declined);
								// The SDK call above changes only the stored message; this keeps
								// the field in step so initView reads the declined status.
								mSystemMessage.setStatus(SystemMessageStatus.declined);
								showToast("已拒绝");
								initView();
							}
						} else {
							String msg = response.getMsg();
							showToast(msg);
						}
					}
				});
	}

	/**
	 * Receives InputActivity's submission; the mInputCommit tag filters out other events on the
	 * bus, and only the describe flag leads to an update here.
	 */
	@Override
	protected void onEventMainThread(BaseEventBean event) {
		super.onEventMainThread(event);
		if (event.getTag() == ConstantTag.mInputCommit) {
			InputCommitBean inputCommitBean = (InputCommitBean) event.getObject();
			String inputFlag = inputCommitBean.getInputFlag();
			String inputContent = inputCommitBean.getInputContent();

			if (inputFlag.equals("addFriendDescribe")) {//添加好友描述
				setDescribe(inputContent);
			}
		}
	}

	/**
	 * Forwards the result so EasyPermissions can call onPermissionsGranted or onPermissionsDenied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	//删除好友回调
	@Override
	public void onUserHomeDelFriendClick() {
		// Deletion is refused offline, before profile data has loaded, or when user_role is "1",
		// which the toast names a customer-service account. On success the page finishes, since
		// its friend layout no longer applies.
		if (!OtherUtil.isNetConnected(mActivity)) {
			showToast("网络无连接，请检查");
			return;
		}

		// Must come before the role check, which reads the loaded profile.
		if (mUserHomeBean == null) {
			showToast("数据错误，请重新进入当前页面重试");
			return;
		}

		if (mUserHomeBean.getUser_role().equals("1")) {
			showToast("客服账号不允许删除");
			return;
		}

		mLoadingUtil.showLoading();
		//删除好友
		NIMClient.getService(FriendService.class)
				.deleteFriend(mUserId)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						mLoadingUtil.hideHintDialog();
						showToast("删除好友成功");
						finish();
					}

					@Override
					public void onFailed(int code) {
						mLoadingUtil.hideHintDialog();
						showToast("删除好友失败");
					}

					@Override
					public void onException(Throwable exception) {
						mLoadingUtil.hideHintDialog();
						showToast("删除好友异常");
					}
				});
	}

	//加入黑名单回调
	@Override
	public void onUserHomeAddBlackClick() {
		// Same guards as deletion. The dialog has one blacklist entry, so the live blacklist
		// state, not the dialog's label, decides whether this adds or removes.
		if (!OtherUtil.isNetConnected(mActivity)) {
			showToast("网络无连接，请检查");
			return;
		}

		if (mUserHomeBean == null) {
			showToast("数据错误，请重新进入当前页面重试");
			return;
		}

		if (mUserHomeBean.getUser_role().equals("1")) {
			showToast("客服账号不允许加入黑名单");
			return;
		}

		//此处先查询是否已经在黑名单中
		boolean inBlackList = NIMClient.getService(FriendService.class).isInBlackList(mUserId);
		if (inBlackList) {
			//可以将其移除黑名单
			removeFromBlackList();
		} else {//不在黑名单中
			//可以将其添加到黑名单
			addToBlackList();
		}
	}

	//添加到黑名单
	private void addToBlackList() {
		// Neither blacklist call refreshes this page; the dialog reads the state again through
		// isInBlackList the next time it opens.
		mLoadingUtil.showLoading();
		NIMClient.getService(FriendService.class)
				.addToBlackList(mUserId)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						mLoadingUtil.hideHintDialog();
						showToast("已加入黑名单");
					}

					@Override
					public void onFailed(int code) {
						mLoadingUtil.hideHintDialog();
						showToast("加入黑名单失败");
					}

					@Override
					public void onException(Throwable exception) {
						mLoadingUtil.hideHintDialog();
						showToast("加入黑名单异常");
					}
				});
	}

	//从黑名单移除
	private void removeFromBlackList() {
		// Mirror of addToBlackList with the opposite SDK call; only the toasts differ.
		mLoadingUtil.showLoading();
		NIMClient.getService(FriendService.class)
				.removeFromBlackList(mUserId)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						mLoadingUtil.hideHintDialog();
						showToast("移除黑名单成功");
					}

					@Override
					public void onFailed(int code) {
						mLoadingUtil.hideHintDialog();
						showToast("移除黑名单失败");
					}

					@Override
					public void onException(Throwable exception) {
						mLoadingUtil.hideHintDialog();
						showToast("移除黑名单异常");
					}
				});
	}

	//设置联系人描述
	private void setDescribe(final String inputContent) {
		// The note is written into the friend record's EXTENSION field as a map holding just the
		// "describe" key. mFriendDescribe and the text view change only after the SDK reports
		// success, so a failure leaves the old note on screen.
		if (!OtherUtil.isNetConnected(mActivity)) {
			showToast("网络无连接，请检查");
			return;
		}

		mLoadingUtil.showLoading();
		Map<FriendFieldEnum, Object> map = new HashMap<>();
		// Raw map because the SDK takes the extension as a plain Object value in the field map.
		Map extension = new HashMap();
		extension.put("describe", inputContent);
		map.put(FriendFieldEnum.EXTENSION, extension);

		NIMClient.getService(FriendService.class)
				.updateFriendFields(mUserId, map)
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						mLoadingUtil.hideHintDialog();
						mFriendDescribe = inputContent;
						mTv_user_home_describe.setText(mFriendDescribe);
					}

					@Override
					public void onFailed(int code) {
						mLoadingUtil.hideHintDialog();
						showToast("修改描述失败");
					}

					@Override
					public void onException(Throwable exception) {
						mLoadingUtil.hideHintDialog();
						showToast("修改描述异常");
					}
				});
	}

	//获取用户首页信息
	private void getUserInfo() {
		// isFriend is sent as "1" when the viewer is the owner or an SDK friend and "0" otherwise;
		// for example, viewing one's own page sends "1". On code 200 the response fills the
		// header, approval badge, products and note; other codes show the server's message.
		if (!OtherUtil.isNetConnected(mActivity)) {
			showToast("网络无连接，请检查");
			return;
		}

		mLoadingUtil.showLoading();
		OkHttpUtils.post()
				.url("http://api.travel.example/api/getUserIndex")
				.addParams("accessToken", getAccessToken())
				.addParams("id", mUserId)
				.addParams("isFriend", SPUtil
						.getSPUtils(mActivity)
						.getString(SPUtil.USERID, "")//如果该用户是自己
						.equals(mUserId)
						|| NIMClient.getService(FriendService.class)
						.isMyFriend(mUserId) ? "1" : "0")
				.build()
				.execute(new HttpCallBack<UserHomeResultBean>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						mLoadingUtil.hideHintDialog();
						showToast("请求失败");
					}

					@Override
					public void onResponse(UserHomeResultBean response, int id) {
						mLoadingUtil.hideHintDialog();
						if (response.getCode() == 200) {
							// Stored before the views are filled, which lets the phone, delete and
							// blacklist handlers work from then on.
							mUserHomeBean = response.getData();
							String head_img = mUserHomeBean.getHead_img();
							String address = mUserHomeBean.getAddress();
							String phone = mUserHomeBean.getPhone();
							String name = mUserHomeBean.getName();
							String duty = mUserHomeBean.getDuty();
							String company = mUserHomeBean.getCompany();
							// Values outside "0" to "3" match no branch below and leave the badge
							// image unchanged.
							String is_approve = mUserHomeBean.getIs_approve();
							List<UserHomeResultBean.ProductItem> productList = mUserHomeBean.getProductList();

							// Name and duty are shown on one line joined by a hyphen.
							mTv_user_home_real_name_post.setText(OtherUtil.checkStr(name + "-" + duty));
							mTv_user_home_company_name.setText(OtherUtil.checkStr(company));
							mTv_user_home_phone.setText(phone);
							// An empty address shows a "not filled in" placeholder instead of a
							// blank line.
							if (OtherUtil.checkStr(address).equals("")) {
								mTv_user_home_address.setText("尚未填写");
							} else {
								mTv_user_home_address.setText(OtherUtil.checkStr(address));
							}

							// Without a head image the layout's default picture stays.
							if (!OtherUtil.checkStr(head_img).equals("")) {
								GlideUtil.displayCirclrImage(mActivity, head_img, mIv_user_home_headpic);
							}

							//加载认证状态
							if (is_approve.equals("0")) {
								//未认证
								mIv_user_home_authentication_state.setImageResource(R.drawable.icon_no_authentication);
							} else if (is_approve.equals("1")) {
								//认证成功
								mIv_user_home_authentication_state.setImageResource(R.drawable.icon_authentication);
							} else if (is_approve.equals("2")) {
								//认证失败
								mIv_user_home_authentication_state.setImageResource(R.drawable.icon_authentication_fail);
							} else if (is_approve.equals("3")) {
								//认证中
								mIv_user_home_authentication_state.setImageResource(R.drawable.icon_authenticating);
							}

							// An empty list hides the recycler and shows the no-product text in
							// its place.
							if (productList.size() > 0) {
								mTv_user_home_no_product.setVisibility(View.GONE);
								mRv_user_home_product.setVisibility(View.VISIBLE);
								// Appended into the shared list and then announced, since the
								// adapter holds this list, not a copy made here.
								mProductItems.addAll(productList);
								mUserHomeProductAdapter.notifyDataSetChanged();
							} else {
								mTv_user_home_no_product.setVisibility(View.VISIBLE);
								mRv_user_home_product.setVisibility(View.GONE);
							}

							//加载用户首页描述
							Friend friendByAccount = NIMClient.getService(FriendService.class).getFriendByAccount(mUserId);
							// The note comes from the local SDK friend record, not the server
							// response; non-friends have no record and get the "not added yet"
							// placeholder.
							if (friendByAccount != null) {
								Map<String, Object> extension = friendByAccount.getExtension();
								if (extension != null && extension.size() > 0) {
									mFriendDescribe = (String) extension.get("describe");
									mTv_user_home_describe.setText(OtherUtil.checkStr(mFriendDescribe));
								} else {
									mTv_user_home_describe.setText("尚未添加");
								}
							} else {
								mTv_user_home_describe.setText("尚未添加");
							}
						} else {
							String msg = response.getMsg();
							showToast(msg);
						}
					}
				});
	}

	//添加好友状态改变监听【接收的系统消息】
	private void addFriendChangedListener() {
		// Sets up two observers. The first reacts to add-friend system messages, but only about
		// the displayed account: agree switches to the friend layout, reject to the add-friend
		// layout. The second fires on any friend-list change and re-queries isMyFriend, so it
		// rebuilds the friend or non-friend layout whichever account changed.
		mSystemMessageObserver = new Observer<SystemMessage>() {
			@Override
			public void onEvent(SystemMessage message) {
				SystemMessageType type = message.getType();
				//添加好友系统消息
				if (type == SystemMessageType.AddFriend) {
					//系统消息的附件为AddFriendNotify
					AddFriendNotify attachObject = (AddFriendNotify) message.getAttachObject();
					if (attachObject != null) {
						String account = attachObject.getAccount();
						// System messages about other accounts are ignored, since this page shows
						// one user.
						if (account.equals(mUserId)) {//是当前主页的用户
							if (attachObject.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {//接收到对方同意添加好友
								//显示导航栏更多按钮
								mIv_title_bar_right_menu.setVisibility(View.VISIBLE);
								initTitleBarRightMenu(R.drawable.icon_black_more);
								//联系和发送名片布局显示
								mLl_user_home_call_send.setVisibility(View.VISIBLE);
								//底部添加好友按钮隐藏
								mTv_user_home_add_friend.setVisibility(View.GONE);
							} else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {//接收到对方拒绝自己添加好友
								//导航栏更多按钮隐藏
								mIv_title_bar_right_menu.setVisibility(View.GONE);
								//联系和发送名片布局隐藏
								mLl_user_home_call_send.setVisibility(View.GONE);
								//底部通过和拒绝按钮布局隐藏
								mLl_user_home_pass_refuse.setVisibility(View.GONE);
								//底部添加好友按钮显示
								mTv_user_home_add_friend.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		};
		// true registers the observer; onDestroy passes false with the same instance to remove it.
		NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, true);


		mFriendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
			@Override
			public void onEvent(FriendChangedNotify friendChangedNotify) {
				//如果是自己的好友
				if (NIMClient.getService(FriendService.class).isMyFriend(mUserId)) {
					//显示导航栏更多按钮
					mIv_title_bar_right_menu.setVisibility(View.VISIBLE);
					initTitleBarRightMenu(R.drawable.icon_black_more);
					//联系和发送名片布局显示
					mLl_user_home_call_send.setVisibility(View.VISIBLE);
					//底部添加好友按钮隐藏
					mTv_user_home_add_friend.setVisibility(View.GONE);
					//通过和拒绝布局隐藏
					mLl_user_home_pass_refuse.setVisibility(View.GONE);
				} else {//如果不是自己的好友
					//导航栏更多按钮隐藏
					mIv_title_bar_right_menu.setVisibility(View.GONE);
					//联系和发送名片布局隐藏
					mLl_user_home_call_send.setVisibility(View.GONE);
					//通过和拒绝布局隐藏
					mLl_user_home_pass_refuse.setVisibility(View.GONE);
					//底部添加好友按钮显示
					mTv_user_home_add_friend.setVisibility(View.VISIBLE);
				}
			}
		};
		NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, true);
	}

	/**
	 * Unregisters both observers so the SDK stops calling into views of a destroyed page.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, false);
		NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(mFriendChangedNotifyObserver, false);
	}

	// 申请权限成功
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Reached after CALL_PHONE is granted from the request in click; repeats the same dial
		// steps, still needing loaded profile data for the number.
		if (mUserHomeBean == null) {
			showToast("数据错误，请重新进入当前页面重试");
			return;
		}

		String phone = mUserHomeBean.getPhone();
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}

	// 申请权限失败
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// On denial, opens this app's system details settings page so the user can switch the
		// permission on by hand; NEW_TASK is added to the intent.
		showToast("请开启旅讯拨打电话权限");
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}
}
