/*
 * Shows the signed-in user's profile page. A server request fills the name, post, company, counts,
 * balance, red packet, verification icon, avatar and service phone, and event-bus messages later
 * update single fields. Clicks open other screens, dial the service number, share an invite link,
 * or show a personal QR code that can be saved to the gallery or sent to a friend or group chosen
 * in a picker screen, whose choice comes back as an event. Actions needing storage or phone
 * permission run at once when it is held; otherwise onPermissionsGranted replays them by request
 * code. The QR and payment actions need mUserInfoBean, which only the user-info response sets.
 */
package com.lv.lvxun.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.AdMoneyActivity;
import com.lv.lvxun.activity.ChoiceOneFriendActivity;
import com.lv.lvxun.activity.MyCollectionActivity;
import com.lv.lvxun.activity.MyProductActivity;
import com.lv.lvxun.activity.OpenInvoiceActivity;
import com.lv.lvxun.activity.PaySetActivity;
import com.lv.lvxun.activity.PersonalInfoActivity;
import com.lv.lvxun.activity.SettingActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.bean.ExtensionPriceResultBean;
import com.lv.lvxun.bean.QueryPayPwdResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.ShowEwmDialogUtil;
import com.lv.lvxun.widget.ShareDf;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements ShareDf.OnShareItemClickListener, EasyPermissions.PermissionCallbacks, ShowEwmDialogUtil.OnShowEwmSaveShareClickListener {

    /**
     * ButterKnife injects the views into these annotated fields and cannot write private fields,
     * so they are public.
     */
    @BindView(R.id.iv_mine_headpic)
    public ImageView mIv_mine_headpic;
    @BindView(R.id.tv_mine_real_name)
    public TextView mTv_mine_real_name;
    @BindView(R.id.tv_mine_post)
    public TextView mTv_mine_post;
    @BindView(R.id.tv_mine_company_name)
    public TextView mTv_mine_company_name;
    @BindView(R.id.iv_mine_authentication_state)
    public ImageView mIv_mine_authentication_state;
    @BindView(R.id.tv_mine_product_num)
    public TextView mTv_mine_product_num;
    @BindView(R.id.tv_mine_browse_num)
    public TextView mTv_mine_browse_num;
    @BindView(R.id.tv_mine_ad_money)
    public TextView mTv_mine_ad_money;
    @BindView(R.id.tv_mine_red_packet)
    public TextView mTv_mine_red_packet;
    /**
     * Besides showing the customer-service number, this view is where the number is kept: both
     * dial paths read it back from this view's text.
     */
    @BindView(R.id.tv_mine_call_service)
    public TextView mTv_mine_call_service;
    @BindView(R.id.rl_mine_title_bar)
    public RelativeLayout mRl_mine_title_bar;

    /**
     * One instance is created in initData and reused for every share, with new media and platform
     * set each time.
     */
    private ShareAction mShareAction;//友盟的分享工具类
    /**
     * Share-target picker dialog; its item clicks come back through onShareItemClick.
     */
    private ShareDf mShareDf;
    /**
     * QR dialog helper; its save and share buttons call back into onShowEwmSaveClick and
     * onShowEwmShareClick.
     */
    private ShowEwmDialogUtil mShowEwmDialogUtil;
    /**
     * Stays null until getUserInfo receives a code-200 response; the QR dialog, pay settings and
     * QR file steps read the id or phone from it.
     */
    private UserInfoResultBean.UserInfoBean mUserInfoBean;
    /**
     * These three fields are written by saveEwm just before it asks for storage permission,
     * because the grant callback only gets a request code; onPermissionsGranted passes them back
     * into saveEwm.
     */
    private boolean mPendingEwmSave = true;//等待权限的二维码操作：是否保存
    private String mPendingEwmSharePath;//等待权限的二维码操作：分享目标
    private boolean mPendingEwmIsTeam;//等待权限的二维码操作：是否群聊

    @Override
    public View initView() {
        // Inflated with no parent view, so the fragment container attaches it later.
        View view = mLayoutInflater.inflate(R.layout.mine_fragment_view, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than at view creation, once the host activity exists, because
        // initData uses mActivity for every helper and for the first request.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Positions the title bar so it sits below the status bar in immersive mode.
        ImmersionBar.setTitleBar(mActivity, mRl_mine_title_bar);
        mShareAction = new ShareAction(mActivity);
        mShareDf = new ShareDf();
        // Registering this fragment as listener is what routes dialog clicks back to
        // onShareItemClick and the QR callbacks.
        mShareDf.setOnShareItemClickListener(this);
        mShowEwmDialogUtil = new ShowEwmDialogUtil(mActivity);
        mShowEwmDialogUtil.setOnShowEwmSaveShareClickListener(this);
        // First load of the profile; without it mUserInfoBean stays null and the service number
        // view stays empty.
        getUserInfo();
    }

    @OnClick({R.id.ll_mine_my_product, R.id.ll_mine_my_collection, R.id.ll_mine_ad_money, R.id.ll_mine_call_service, R.id.iv_mine_erweima,
            R.id.ll_mine_invite_friend, R.id.iv_mine_setting, R.id.iv_mine_headpic, R.id.ll_mine_open_invoice, R.id.ll_mine_pay_set, R.id.ll_sub_account_manage})
    public void click(View view) {
        // Rapid repeat taps are dropped before any branch runs, so one tap can't open a screen
        // twice.
        if (OtherUtil.isFastClick()) {//防止多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mine_headpic://个人信息
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.iv_mine_setting://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_mine_invite_friend://邀请好友
                // The share dialog is shown only with storage permission; otherwise the request
                // uses mInviteFriendPermissionRequestCode, and onPermissionsGranted shows the
                // dialog after the grant.
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//已经有此权限
                    mShareDf.setShareItem(DataUtil.getInviteFriendItem());
                    mShareDf.show(getFragmentManager(), "");
                } else {//没有此权限，申请权限
                    EasyPermissions.requestPermissions(this, "邀请好友需要获取您的存储权限", ConstantTag.mInviteFriendPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.iv_mine_erweima://二维码
                // The QR code is built from the user id, so it can't be shown before the user-info
                // response has arrived.
                if (mUserInfoBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                mShowEwmDialogUtil.showEwmDialog(mUserInfoBean.getId());
                break;
            case R.id.ll_mine_ad_money://广告收益
                startActivity(AdMoneyActivity.class);
                break;
            case R.id.ll_mine_my_product://我的产品
                startActivity(MyProductActivity.class);
                break;
            case R.id.ll_mine_my_collection://我的收藏
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.ll_mine_call_service://拨打客服电话
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {//已经有此权限
                    // Dialing is refused while the displayed number is empty, for example before
                    // getUserInfo has answered.
                    if (OtherUtil.checkStr(mTv_mine_call_service.getText().toString().trim()).equals("")) {
                        showToast("数据错误，请重新进入当前页面重试");
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in, so the text
                    // 4001234567 becomes the URI tel:4001234567; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mTv_mine_call_service.getText().toString().trim());
                    intent.setData(data);
                    startActivity(intent);
                } else {//没有此权限，申请权限
                    // After a grant, onPermissionsGranted repeats these dial steps for
                    // mPermissionRequestCode.
                    EasyPermissions.requestPermissions(this, "拨打电话需要打开拨打电话权限", ConstantTag.mPermissionRequestCode, Manifest.permission.CALL_PHONE);
                }
                break;
            case R.id.ll_mine_open_invoice://开发票
                startActivity(OpenInvoiceActivity.class);
                break;
            case R.id.ll_mine_pay_set://支付设置
                // Checked here because queryPayPwd's response handler reads the user's phone from
                // mUserInfoBean.
                if (mUserInfoBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                queryPayPwd();
                break;
            case R.id.ll_sub_account_manage://子账号管理
                // Sub-account management only shows a notice and opens nothing.
                showToast("此功能尚未开放，请随时关注");
                break;
        }
    }

    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);
        // Each tag carries its payload as the event object; the String casts below assume the
        // sender put a String there.
        switch (baseEventBean.getTag()) {
            case ConstantTag.mUpdateRealNameSucc://真实姓名
                String realName = (String) baseEventBean.getObject();
                mTv_mine_real_name.setText(realName);
                break;
            case ConstantTag.mUpdatePostSucc://职位
                String position = (String) baseEventBean.getObject();
                // Post is prefixed with a dash, as in setData, so "Manager" shows as "-Manager".
                mTv_mine_post.setText("-" + position);
                break;
            case ConstantTag.mUpdateCompanyNameSucc://公司
                String company = (String) baseEventBean.getObject();
                mTv_mine_company_name.setText(company);
                break;
            case ConstantTag.mUpdateHeadPicSucc://更换头像
                String headPicUrl = (String) baseEventBean.getObject();
                GlideUtil.displayCirclrImage(mActivity, headPicUrl, mIv_mine_headpic);
                break;
            case ConstantTag.mAuthenticationCommitSucc://认证中
                mIv_mine_authentication_state.setImageResource(R.drawable.icon_authenticating);
                break;
            case ConstantTag.mExtensionSucc://更新钱包余额
                // The view is not updated here: getMoney posts mBalanceGetSucc, which the next
                // case handles.
                getMoney();
                break;
            case ConstantTag.mBalanceGetSucc://更新余额
                String balance = (String) baseEventBean.getObject();
                // The balance gets a yuan sign in front of formatMoney's result, matching setData.
                mTv_mine_ad_money.setText("¥" + OtherUtil.formatMoney(balance));
                break;
            case ConstantTag.mEwmChoiceFriendCommit://分享二维码-单聊
                String sharePath = (String) baseEventBean.getObject();
                // A friend picked in the picker screen arrives as its session id; saveEwm with
                // isSave false sends the QR image there instead of saving it.
                saveEwm(false, sharePath, false);
                break;
            case ConstantTag.mChoiceGroupForShareEwm://分享二维码-群聊
                String sharePath2 = (String) baseEventBean.getObject();
                // Same for a group, with isTeam true so the message and chat use the team session
                // type.
                saveEwm(false, sharePath2, true);
                break;
        }
    }

    private void getMoney() {
        // Unlike getUserInfo, this request has no network check and no loading dialog first.
        OkHttpUtils
                .post()
                .url("https://api.appserver.example/api/getUserBalance")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<ExtensionPriceResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ExtensionPriceResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            String balance = response.getBalance();
                            // The balance goes out through the event bus and comes back to
                            // onEventMainThread, which formats and shows it.
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mBalanceGetSucc, balance));
                        }
                    }
                });
    }

    private void getUserInfo() {
        // With no connection nothing is sent, and the page keeps what it already shows.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Both callbacks hide this dialog, so it closes whether the request succeeds or fails.
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.appserver.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        // The profile is applied only for code 200; any other code shows the
                        // server's message instead.
                        if (response.getCode() == 200) {
                            setData(response);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                        // The service number is set whatever the code was, so dialing can work
                        // even when the profile could not be loaded.
                        String servicePhone = response.getServicePhone();
                        mTv_mine_call_service.setText(OtherUtil.checkStr(servicePhone));
                    }
                });
    }

    private void setData(UserInfoResultBean response) {
        // The whole profile is kept in the field because later clicks and callbacks read it.
        mUserInfoBean = response.getData();//整体
        String name = mUserInfoBean.getName();//姓名
        String wsDuty = mUserInfoBean.getWsDuty();//职位
        String wsCompany = mUserInfoBean.getWsCompany();//工作单位
        String productNum = mUserInfoBean.getProductNum();//产品数
        String recentlyNum = mUserInfoBean.getRecentlyNum();//浏览数
        String balance = mUserInfoBean.getBalance();//账户余额
        String redPacket = mUserInfoBean.getRedPacket();//红包
        String isApprove = mUserInfoBean.getIsApprove(); //认证状态
        String headImg = mUserInfoBean.getHeadImg();//头像
        mTv_mine_real_name.setText(OtherUtil.checkStr(name));
        // Duty is shown after a dash, so "Sales" gives "-Sales".
        mTv_mine_post.setText("-" + OtherUtil.checkStr(wsDuty));
        mTv_mine_company_name.setText(OtherUtil.checkStr(wsCompany));
        mTv_mine_product_num.setText(OtherUtil.checkStr(productNum));
        mTv_mine_browse_num.setText(OtherUtil.checkStr(recentlyNum));
        // Balance and red packet both go through formatMoney and get a yuan sign.
        mTv_mine_ad_money.setText("¥" + OtherUtil.formatMoney(balance));
        mTv_mine_red_packet.setText("¥" + OtherUtil.formatMoney(redPacket));
        // Status "0", "1", "2" and "3" select the not-verified, verified, failed and in-progress
        // icons; any other value leaves the current icon. The mAuthenticationCommitSucc event sets
        // the same icon as "3".
        if (isApprove.equals("0")) {
            mIv_mine_authentication_state.setImageResource(R.drawable.icon_no_authentication);
        } else if (isApprove.equals("1")) {
            mIv_mine_authentication_state.setImageResource(R.drawable.icon_authentication);
        } else if (isApprove.equals("2")) {
            mIv_mine_authentication_state.setImageResource(R.drawable.icon_authentication_fail);
        } else if (isApprove.equals("3")) {
            mIv_mine_authentication_state.setImageResource(R.drawable.icon_authenticating);
        }
        // The avatar is loaded as a circle only when the URL text is not empty, so otherwise the
        // layout's default image stays.
        if (!OtherUtil.checkStr(headImg).equals("")) {
            GlideUtil.displayCirclrImage(mActivity, headImg, mIv_mine_headpic);
        }
    }

    private void queryPayPwd() {
        // Without a connection the payment screen is not opened at all.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.appserver.example/api/ifPayPassword")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<QueryPayPwdResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(QueryPayPwdResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        // On code 200 the server's pay-password flag and the user's phone go to
                        // PaySetActivity under the keys "if_payPwd" and "phone".
                        if (response.getCode() == 200) {
                            String if_payPwd = response.getIf_payPwd();
                            Bundle bundle = new Bundle();
                            bundle.putString("if_payPwd", if_payPwd);
                            bundle.putString("phone", mUserInfoBean.getPhone());
                            startActivity(PaySetActivity.class, bundle);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onShareItemClick(int id) {
        // Ids 1 to 4 come from the share dialog's items; any other id does nothing.
        switch (id) {
            case 1://微信
                share(SHARE_MEDIA.WEIXIN);
                break;
            case 2://微博
                share(SHARE_MEDIA.SINA);
                break;
            case 3://QQ
                share(SHARE_MEDIA.QQ);
                break;
            case 4://朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void share(SHARE_MEDIA share_media) {
        // The share is dropped with a notice while offline.
        if (!OtherUtil.isNetConnected(mActivity)) {//网络未连接
            showToast("网络无连接，请检查");
            return;
        }
        // The shared page carries the user's access token as a query parameter, so the link
        // depends on who shares it.
        UMWeb umWeb = new UMWeb("http://image.appserver.example/uploadImage/share.html?accessToken=" + mActivity.getAccessToken());
        // The app's launcher icon is the thumbnail.
        UMImage bufferImage = new UMImage(mActivity, R.mipmap.ic_launcher_foreground);
        umWeb.setTitle("旅讯-全球旅游同业社交平台");//分享标题
        umWeb.setThumb(bufferImage);//分享图标
        umWeb.setDescription("我已经注册了旅讯，快来加我好友吧");
        // The reused mShareAction gets this media and platform each time before sharing.
        mShareAction.withMedia(umWeb).setPlatform(share_media).share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each request code replays the action that asked for the permission, so new permission
        // requests need a matching case here.
        switch (requestCode) {
            case ConstantTag.mPermissionRequestCode://拨打客服电话
                if (OtherUtil.checkStr(mTv_mine_call_service.getText().toString().trim()).equals("")) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mTv_mine_call_service.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
                break;
            case ConstantTag.mInviteFriendPermissionRequestCode://邀请好友
                mShareDf.setShareItem(DataUtil.getInviteFriendItem());
                mShareDf.show(getFragmentManager(), "");
                break;
            case ConstantTag.mSaveEwmPermissionRequestCode://保存或分享二维码
                // The user info is checked again because saveEwm reads the user id from it.
                if (mUserInfoBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Replays the QR save or send with the arguments parked before the request.
                saveEwm(mPendingEwmSave, mPendingEwmSharePath, mPendingEwmIsTeam);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the phone request code gets the phone message; every other code, the storage ones
        // included, gets the storage message.
        if (requestCode == ConstantTag.mPermissionRequestCode) {//拨打电话权限
            showToast("请开启旅讯拨打电话权限");
        } else {
            showToast("请开启旅讯存储权限");
        }
        // Any denial then opens this app's system details page, built from the package name, so
        // the user can grant the permission by hand.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onShowEwmSaveClick() {
        // Save path: no share target and not a group.
        saveEwm(true, null, false);
    }

    /**
     * 三种操作方式：保存二维码到手机、分享二维码到群、分享给单个好友
     *
     * @param isSave    是否保存到手机
     * @param sharePath 分享目标的会话id
     * @param isTeam    是否分享到群
     */
    private void saveEwm(boolean isSave, String sharePath, boolean isTeam) {
        // With storage permission the QR is first written to a file, because both saving and
        // sending use that file.
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//已经有此权限
            // Encodes "addFriend-" plus the user id, so id 42 gives "addFriend-42", drawn at 400
            // by 400 pixels.
            Bitmap bitmap = CodeUtils.createImage("addFriend-" + mUserInfoBean.getId(), 400, 400, null);//人员加好友字段
            // The file is named after the user id, such as 42.jpg under the system image path, so
            // each call reuses one file; an existing copy is deleted first.
            File eweFile = new File(StorageUtil.getSystemImagePath() + mUserInfoBean.getId() + ".jpg");
            if (eweFile.exists()) {
                eweFile.delete();
            }
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(eweFile);
                // Written as JPEG at quality 100, then flushed and closed before anything reads
                // the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                if (isSave) {
                    // The toast is shown before the gallery insert below is attempted.
                    showToast("二维码已保存至手机");
                    //以下是保存至手机相册
                    ContentValues cv = new ContentValues(2);
                    // Inserting the file path into MediaStore makes the image appear in the
                    // gallery.
                    cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    cv.put(MediaStore.Images.ImageColumns.DATA, StorageUtil.getSystemImagePath() + mUserInfoBean.getId() + ".jpg");
                    mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                } else {
                    if (isTeam) {
                        // The image goes to the chosen group, and then that group chat opens with
                        // the action set for key 2.
                        IMMessage message = MessageBuilder.createImageMessage(sharePath, SessionTypeEnum.Team, eweFile, null);
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                        SessionCustomization sessionCustomization1 = new SessionCustomization();
                        sessionCustomization1.actions = DataUtil.getSessionCustomization(2);
                        NimUIKit.startChatting(mActivity, sharePath, SessionTypeEnum.Team, sessionCustomization1, null);
                    } else {
                        // For one friend the message uses the P2P type, and the chat opens with
                        // the action set for key 1.
                        IMMessage message = MessageBuilder.createImageMessage(sharePath, SessionTypeEnum.P2P, eweFile, null);
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                        SessionCustomization sessionCustomization2 = new SessionCustomization();
                        sessionCustomization2.actions = DataUtil.getSessionCustomization(1);
                        NimUIKit.startChatting(mActivity, sharePath, SessionTypeEnum.P2P, sessionCustomization2, null);
                    }
                    // Runs only after a send, not after a gallery save.
                    mActivity.mLvXunApplication.finishPartActivitys();
                }
            } catch (Exception e) {
                // Any failure in writing, inserting or sending ends here with one error toast.
                e.printStackTrace();
                showToast("二维码保存异常");
            }
        } else {//没有此权限，申请权限
            // The arguments are parked so the grant callback can replay this exact save or send.
            mPendingEwmSave = isSave;
            mPendingEwmSharePath = sharePath;
            mPendingEwmIsTeam = isTeam;
            EasyPermissions.requestPermissions(this, "邀请好友需要获取您的存储权限", ConstantTag.mSaveEwmPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onShowEwmShareClick() {
        Bundle bundle = new Bundle();
        // The picker gets "type" ewm and "choiceGroup" true, so groups can be chosen as well as
        // friends.
        bundle.putString("type", "ewm");//类型
        bundle.putBoolean("choiceGroup", true);//是否支持群
        // "aim" carries the mChoiceGroupForShareEwm tag; the chosen session comes back as an event
        // handled in onEventMainThread.
        bundle.putInt("aim", ConstantTag.mChoiceGroupForShareEwm);//表示分享二维码
        startActivity(ChoiceOneFriendActivity.class, bundle);
    }
}
