/*
 * Confirms a desktop login that a QR code started. The uuid and fromType arrive through the
 * Intent. Pressing the login button first fetches the current user's info with the access token.
 * It then posts that user's id with the uuid to one of two QR login endpoints, chosen by fromType.
 * The screen closes only when this second request returns code 200; back and cancel simply close
 * it. Each request is skipped with a toast when there is no network, and each shows a loading
 * indicator that both of its callbacks hide.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScanLoginActivity extends BaseActivity {

    /**
     * Records where this login request came from, compared against ConstantTag.mPcLoginByBtnclick
     * and mPcLoginByScan; it is -1 when the Intent has no "fromType", and that case ends in the
     * data-error toast.
     */
    private int mPcLoginFromType;
    /**
     * Login session string from the Intent's "uuid" extra, sent unchanged as the "str" parameter;
     * it stays null if the extra is absent.
     */
    private String mLogin_uuid;

    @Override
    protected int initMyView() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        initTitleBarName("扫码登录");

        Intent intent = getIntent();
        mLogin_uuid = intent.getStringExtra("uuid");
        mPcLoginFromType = intent.getIntExtra("fromType", -1);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_scan_login, R.id.tv_scan_cancel_login})
    public void click(View view) {
        // Rapid repeat taps are dropped before dispatch, so a double tap on login does not start
        // two request chains.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_scan_login:
                getUserInfo();
                break;
            case R.id.tv_scan_cancel_login:
                finish();
                break;
        }
    }

    /**
     * First of two chained requests: it turns the access token into the user's id, because the QR
     * login endpoints take a "uid" rather than the token.
     */
    private void getUserInfo() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        String url = "https://api.appserver.example/api/getUserInfo";
        OkHttpUtils
                .post()
                .url(url)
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
                        // Only code 200 moves on to the login step; any other code shows the
                        // server's msg and stops there.
                        if (response.getCode() == 200) {
                            // fromType decides which QR code login endpoint is used
                            if (mPcLoginFromType == ConstantTag.mPcLoginByBtnclick) {
                                String url = "https://api.appserver.example/api/direct_app_qrCode";
                                scanLogin(response.getData().getId(), url);
                            } else if (mPcLoginFromType == ConstantTag.mPcLoginByScan) {
                                String url = "https://api.appserver.example/api/app_qrCode";
                                scanLogin(response.getData().getId(), url);
                            } else {
                                showToast("数据错误，请重试");
                            }
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Second step of the chain. On code 200 the screen finishes; otherwise the server's msg is
     * shown and the screen stays open, and pressing login again repeats both requests.
     */
    private void scanLogin(String id, String url) {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url(url)
                .addParams("str", mLogin_uuid)
                .addParams("uid", id)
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
                            finish();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

}
