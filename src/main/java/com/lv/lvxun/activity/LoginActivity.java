/*
 * Drives the sign-in screen. The login button is enabled only while both the phone and password
 * fields hold non-blank text. A tap posts those fields to the login endpoint, or a social icon
 * fetches a profile through UMShareAPI and posts it to the third-party login endpoint. On a 200
 * reply the is_information flag chooses between the profile-completion screen ("0") and a NimUIKit
 * login ("1"). A successful NimUIKit login saves the access token, IM token and user id through
 * SPUtil and opens MainActivity. A -1 reply, or a "code" extra of "-1", opens a hint dialog whose
 * confirm button fetches a service phone number into mServicePhone and opens the dialer, asking
 * for CALL_PHONE first if needed. A stored access token skips the screen at startup.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.LoginResultBean;
import com.lv.lvxun.bean.ServicePhoneResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.nim.LvXunCache;
import com.lv.lvxun.utils.HintDialogUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements UMAuthListener, HintDialogUtil.OnHintDialogCommitClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by LoginActivity_ViewBinding, which writes these public fields directly and sets them
     * back to null on unbind.
     */
    @BindView(R.id.et_login_phone)
    public EditText mEt_login_phone;
    @BindView(R.id.et_login_pwd)
    public EditText mEt_login_pwd;
    @BindView(R.id.tv_login)
    public TextView mTv_login;

    /**
     * Kept for starting third-party profile fetches; onActivityResult forwards results through
     * UMShareAPI.get rather than through this field.
     */
    private UMShareAPI mUMShareAPI;
    /**
     * Its confirm button calls back into onHintDialogCommitClick, because initData registers this
     * activity as the listener.
     */
    private HintDialogUtil mHintDialogUtil;
    /**
     * Set by the service-phone reply and read both at once, when CALL_PHONE is already held, and
     * later in onPermissionsGranted, so it must survive the permission prompt.
     */
    private String mServicePhone;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mLvXunApplication.addPartActivity(this);

        mV_title_bar_bottom_line.setVisibility(View.GONE);

        // Until the first edit, the login button keeps the enabled state it was inflated with;
        // after that the watchers recompute it on every change.
        addOnTextChangedListener();

        mUMShareAPI = UMShareAPI.get(mActivity);

        mHintDialogUtil = new HintDialogUtil(mActivity);
        // Confirm clicks come back with the ConstantTag.mProhibitCallService code that each
        // showHintDialog call in this class passes.
        mHintDialogUtil.setOnHintDialogCommitClickListener(this);

        //让其他页面提示退出
        Intent intent = getIntent();
        // Another screen can open this one with code "-1" and a title; the title then becomes the
        // dialog's message.
        String error_code = intent.getStringExtra("code");
        String title = intent.getStringExtra("title");
        // Only a code that OtherUtil.checkStr turns into a non-empty string reaches the "-1"
        // comparison; any other value shows no dialog.
        if (!OtherUtil.checkStr(error_code).equals("")) {
            if(error_code.equals("-1")){
                mHintDialogUtil.showHintDialog("提示",OtherUtil.checkStr(title),true,"联系客服","取消",ConstantTag.mProhibitCallService);
            }
        }

        //自动登陆
        String accessToken = SPUtil.getSPUtils(mActivity).getString(SPUtil.ACCESSTOKEN, null);
        // A stored access token counts as an existing session, so the screen jumps straight to
        // MainActivity and closes itself.
        if (accessToken != null) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_login_forget_pwd, R.id.tv_login_to_regist, R.id.iv_title_bar_back, R.id.iv_login_by_wx
            , R.id.iv_login_by_sina, R.id.iv_login_by_qq})
    public void click(View view) {

        // Taps that come too soon after the last one are dropped before dispatch;
        // OtherUtil.isFastClick decides the interval.
        if (OtherUtil.isFastClick()) return;

        // Each bound view id maps to one action, and the three social icons share thirdLogin with
        // a different SHARE_MEDIA constant.
        switch (view.getId()) {
            case R.id.tv_login://登录
                login();
                break;
            case R.id.tv_login_forget_pwd://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login_to_regist://登录-注册按钮
                startActivity(RegistActivity.class);
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_login_by_wx:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_by_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_by_sina:
                thirdLogin(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onEventMainThread(BaseEventBean baseEventBean) {
        super.onEventMainThread(baseEventBean);

        // After a successful registration the event carries the phone number as its object;
        // setting the text also fires the phone watcher, which re-evaluates the button.
        if (baseEventBean.getTag() == ConstantTag.mRegistSucc) {//填入账号
            String phone = (String) baseEventBean.getObject();
            mEt_login_phone.setText(phone);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required so UMShareAPI can deliver the platform's authorization result to
        // the UMAuthListener callbacks in this class.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both watchers do the same work in onTextChanged alone, so the button state follows every
     * keystroke in either field.
     */
    private void addOnTextChangedListener() {
        mEt_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changeBtnLoginState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEt_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnLoginState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void changeBtnLoginState() {

        // Trimmed values are tested, so input of only spaces counts as empty; for example a phone
        // of "  " with any password leaves the button disabled.
        String account = mEt_login_phone.getText().toString().trim();
        String pwd = mEt_login_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            mTv_login.setEnabled(false);
        } else {
            mTv_login.setEnabled(true);
        }
    }


    /**
     * 账号登录
     */
    private void login() {
        // The offline check comes before the loading indicator is shown, so nothing needs hiding
        // on this early return.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();

        // Uses the same trimming as changeBtnLoginState, so the values sent match those that
        // enabled the button.
        String account = mEt_login_phone.getText().toString().trim();
        String pwd = mEt_login_pwd.getText().toString().trim();
        // Phone and password go as form parameters, and HttpCallBack hands the reply to onResponse
        // as a LoginResultBean.
        OkHttpUtils.post()
                .url("https://api.travel.example/api/login")
                .addParams("phone", account)
                .addParams("pwd", pwd)
                .build()
                .execute(new HttpCallBack<LoginResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every outcome first hides the loading indicator shown above, then
                        // reports.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(LoginResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();

                        // Reply codes are read as follows: 200 signs in, -1 shows the
                        // customer-service dialog with the server message, and any other code has
                        // its message toasted.
                        if (code == 200) {
                            final String is_information = response.getIs_information();
                            final String accessToken = response.getAccessToken();
                            final String yunxinToken = response.getYunxinToken();
                            final String userId = response.getUid();

                            // An is_information of "0" passes the access token to
                            // PerfectInfoActivity without a NimUIKit login; "1" goes on to the IM
                            // login; any other value ends here with nothing more shown.
                            if (is_information.equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("accessToken", accessToken);
                                startActivity(PerfectInfoActivity.class, bundle);
                            } else if (is_information.equals("1")) {
                                // Loading is shown again because it was hidden when the HTTP reply
                                // arrived, and the IM login is a second round trip.
                                mLoadingUtil.showLoading();

                                //然后登录网易云信
                                NimUIKit.login(new LoginInfo(userId, yunxinToken), new RequestCallback<LoginInfo>() {
                                    @Override
                                    public void onSuccess(LoginInfo param) {

                                        mLoadingUtil.hideHintDialog();

                                        // Records the user id as the current account in LvXunCache
                                        // before the tokens are saved.
                                        LvXunCache.setAccount(userId);

                                        //存好token
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.ACCESSTOKEN, accessToken);
                                        // Tokens are saved only after the IM login succeeds; the
                                        // ACCESSTOKEN entry saved just above is the one initData
                                        // checks to skip this screen next time.
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.IM_ACCESSTOKEN, yunxinToken);
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.USERID, userId);
                                        startActivity(MainActivity.class);
                                        // finish removes the login screen, so Back from
                                        // MainActivity does not come back here.
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        mLoadingUtil.hideHintDialog();
                                        // The NimUIKit failure code is added to the end of the
                                        // toast text.
                                        showToast("登录网易云信请求失败=" + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        mLoadingUtil.hideHintDialog();
                                        showToast("登录网易云信请求异常");
                                    }
                                });
                            }
                        } else if (code == -1) {
                            String msg = response.getMsg();
                            // Code -1 reuses the customer-service dialog, with the server message
                            // in place of the intent title.
                            mHintDialogUtil.showHintDialog("提示",OtherUtil.checkStr(msg),true,"联系客服","取消",ConstantTag.mProhibitCallService);
                        } else {//其它
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 第三方登录
     * @param share_media 哪个第三方登录
     */
    private void thirdLogin(SHARE_MEDIA share_media) {
        // The offline check happens before any UMShareAPI request, so no authorization screen
        // opens while the device has no network.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mUMShareAPI.getPlatformInfo(mActivity, share_media, this);
    }

    /**
     * Called when the platform request begins; the indicator stays up until onComplete, onError or
     * onCancel hides it.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        mLoadingUtil.showLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        mLoadingUtil.hideHintDialog();

        // Keys uid, name and iconurl are read from the map the platform returns; a missing key
        // gives null.
        String openId = map.get("uid");
        String nickName = map.get("name");
        String headImg = map.get("iconurl");

        // The platform becomes the type code sent to the server: WEIXIN gives "1", QQ "2" and SINA
        // "3"; any other platform sends no request.
        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            //拿到数据，请求接口
            thirdLogin(openId, nickName, headImg, "1");
        } else if (share_media.equals(SHARE_MEDIA.QQ)) {
            thirdLogin(openId, nickName, headImg, "2");
        } else if (share_media.equals(SHARE_MEDIA.SINA)) {
            thirdLogin(openId, nickName, headImg, "3");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Every authorization failure gives the same toast; the Throwable is not shown.
        mLoadingUtil.hideHintDialog();
        showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancelling only hides the indicator and shows no message.
        mLoadingUtil.hideHintDialog();
    }

    /**
     * 第三方登录
     *
     * @param type 哪个：微信 qq 新浪微博
     */
    private void thirdLogin(String openId, String nickName, String HeadImg, String type) {

        // Checked again because time has passed in the platform's authorization screen since the
        // first check.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        // Reply handling matches login apart from the extra code 203.
        OkHttpUtils.post()
                .url("https://api.travel.example/api/three_login")
                .addParams("openid", openId)
                .addParams("type", type)
                .addParams("headImg", HeadImg)
                .addParams("nickName", nickName)
                .build()
                .execute(new HttpCallBack<LoginResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(LoginResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = response.getCode();

                        // A 200 reply follows the same is_information branching and NimUIKit
                        // sign-in as login.
                        if (code == 200) {
                            final String is_information = response.getIs_information();
                            final String accessToken = response.getAccessToken();
                            final String yunxinToken = response.getYunxinToken();
                            final String userId = response.getUid();

                            if (is_information.equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("accessToken", accessToken);
                                startActivity(PerfectInfoActivity.class, bundle);
                            } else if (is_information.equals("1")) {
                                mLoadingUtil.showLoading();

                                //然后登录网易云信
                                NimUIKit.login(new LoginInfo(userId, yunxinToken), new RequestCallback<LoginInfo>() {
                                    @Override
                                    public void onSuccess(LoginInfo param) {

                                        mLoadingUtil.hideHintDialog();

                                        LvXunCache.setAccount(userId);
                                        //存好token
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.ACCESSTOKEN, accessToken);
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.IM_ACCESSTOKEN, yunxinToken);
                                        SPUtil.getSPUtils(mActivity).save(SPUtil.USERID, userId);

                                        startActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        mLoadingUtil.hideHintDialog();
                                        showToast("登录网易云信请求失败=" + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        mLoadingUtil.hideHintDialog();
                                        showToast("登录网易云信请求异常");
                                    }
                                });
                            }
                        } else if (code == 203) {//需要绑定手机号
                            // Code 203 neither signs into NimUIKit nor saves anything; only the
                            // access token is passed on to BindPhoneActivity.
                            String accessToken = response.getAccessToken();
                            Bundle bundle = new Bundle();
                            bundle.putString("accessToken", accessToken);
                            startActivity(BindPhoneActivity.class, bundle);
                        } else if (code == -1) {
                            String msg = response.getMsg();
                            mHintDialogUtil.showHintDialog("提示",OtherUtil.checkStr(msg),true,"联系客服","取消",ConstantTag.mProhibitCallService);
                        } else {//其它
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void onHintDialogCommitClick(int errorCode) {
        // The hint dialog is dismissed first, so it stays closed even when the network check below
        // fails.
        mHintDialogUtil.hideHintDialog();

        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();

        //获取客服手机号
        OkHttpUtils.post()
                .url("https://api.travel.example/api/getServerPhone")
                .build()
                .execute(new HttpCallBack<ServicePhoneResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ServicePhoneResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        // On success the number is kept in mServicePhone, so onPermissionsGranted
                        // can still use it if a permission prompt is needed.
                        if (response.getCode() == 200) {

                            mServicePhone = response.getData();

                            //检测是否有打开拨打电话的权限
                            if (EasyPermissions.hasPermissions(mActivity, "android.permission.CALL_PHONE")) {
                                // A null number from the server shows a retry toast instead of
                                // opening the dialer.
                                if (mServicePhone == null) {
                                    showToast("数据错误，请重试");
                                } else {
                                    //尝试打开拨打电话的输入框，并填上数字
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL only fills the dialer with the number; the user
                                    // still has to start the call.
                                    intent.setData(Uri.parse("tel:" + mServicePhone));
                                    startActivity(intent);
                                }
                            } else {
                                // Ask for one permission
                                EasyPermissions.requestPermissions(
                                        LoginActivity.this,
                                        "拨打电话需要打开拨打电话权限",
                                        ConstantTag.mPermissionRequestCode,
                                        "android.permission.CALL_PHONE");
                            }
                        } else {//其它
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * A cancel click leads to no action here.
     */
    @Override
    public void onHintDialogCancelClick(int errorCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reads the number saved by the service-phone reply before the permission prompt appeared.
        if (mServicePhone == null) {
            showToast("数据错误，请重试");
        } else {
            //尝试打开拨打电话的输入框，并填上数字
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mServicePhone));
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("请开启旅讯拨打电话权限");

        // After a denial, the app's system settings page opens so the user can grant CALL_PHONE by
        // hand; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected int initMyView() {
        // Layout resource returned to BaseActivity through initMyView.
        return R.layout.activity_login;
    }
}
