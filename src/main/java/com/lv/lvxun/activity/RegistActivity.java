/*
 * Runs the sign-up screen: the user types a phone number, asks the server for an SMS code, then
 * sends phone, code and password to register. Three text watchers keep the submit button enabled
 * only while all three trimmed fields are non-empty, and the phone watcher also switches the
 * get-code button on or off. Back, get-code and submit all reach one click handler that first
 * drops fast repeat clicks. A get-code reply with code 200 starts the 60-second countdown held in
 * mTimeCountUtil, which onDestroy cancels. A successful registration posts the phone on EventBus
 * and closes the screen.
 */
package com.lv.lvxun.activity;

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
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.constant.HttpUrl;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.TimeCountUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 注册：手机号 + 短信验证码 + 密码，成功后把手机号带回登录页
 */
public class RegistActivity extends BaseActivity {

    /**
     * The five view fields are set by RegistActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while the screen is bound.
     */
    @BindView(R.id.et_regist_phone)
    public EditText mEt_regist_phone;
    @BindView(R.id.et_regist_check_code)
    public EditText mEt_regist_check_code;
    @BindView(R.id.tv_regist_get_check_code)
    public TextView mTv_regist_get_check_code;
    @BindView(R.id.et_regist_pwd)
    public EditText mEt_regist_pwd;
    @BindView(R.id.tv_regist_commit)
    public TextView mTv_regist_commit;

    /**
     * Created in initData and started only in getCheckCode's success branch. onDestroy cancels it
     * and sets it to null, which is why each use checks for null first.
     */
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected int initMyView() {
        // Layout that must contain every view bound by the fields above.
        return R.layout.activity_regist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        mV_title_bar_bottom_line.setVisibility(View.GONE);

        // 60000 ms in total with a 1000 ms tick, so the countdown runs 60 one-second steps. It is
        // handed the get-code button and the phone field.
        mTimeCountUtil = new TimeCountUtil(mActivity, mTv_regist_get_check_code, mEt_regist_phone, 60000, 1000);

        // Until the first edit in any of the three fields, the submit button keeps whatever
        // enabled state the layout gives it, because changeBtnCommitState runs only from these
        // watchers.
        addOnTextChangedListener();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_regist_get_check_code, R.id.tv_regist_commit})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {//防止极短时间暴力点击
            return;
        }
        // These three ids match the three views the binding routes to this method; any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_regist_get_check_code:
                getCheckCode();
                break;
            case R.id.tv_regist_commit:
                regist();
                break;
        }
    }

    /**
     * 对输入框添加文本变化监听
     */
    private void addOnTextChangedListener() {
        // Phone watcher: it re-checks submit, and it enables get-code as soon as the field holds
        // any character. There is no format check here; getCheckCode does that when clicked.
        mEt_regist_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                changeBtnCommitState();

                // When the button text contains an uppercase S, both branches are skipped, so
                // typing leaves the button's enabled state, colour and background as they are.
                if (!mTv_regist_get_check_code.getText().toString().contains("S")) {//倒计时中不改变颜色
                    // This test uses the untrimmed length, so a single space enables the button;
                    // getCheckCode then trims the value and rejects it with a toast.
                    if (sequence.length() > 0) {
                        mTv_regist_get_check_code.setEnabled(true);
                        mTv_regist_get_check_code.setTextColor(getResources().getColor(R.color.green));
                        mTv_regist_get_check_code.setBackgroundResource(R.drawable.btn_green_circle_stroke);
                    } else {
                        mTv_regist_get_check_code.setEnabled(false);
                        mTv_regist_get_check_code.setTextColor(getResources().getColor(R.color.gray_e1));
                        mTv_regist_get_check_code.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The code and password watchers only re-check the submit button.
        mEt_regist_check_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                changeBtnCommitState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_regist_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                changeBtnCommitState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 控制提交按钮的状态
     */
    private void changeBtnCommitState() {
        // All three values are trimmed, so a field holding only spaces counts as empty. For
        // example, code "  " with phone and password filled keeps submit disabled.
        String phone = mEt_regist_phone.getText().toString().trim();
        String code = mEt_regist_check_code.getText().toString().trim();
        String pwd = mEt_regist_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) ||
                TextUtils.isEmpty(pwd)) {
            mTv_regist_commit.setEnabled(false);
        } else {
            mTv_regist_commit.setEnabled(true);
        }
    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        // The network check comes first, so when offline no loading dialog appears and no request
        // is sent.
        if (!OtherUtil.isNetConnected(mActivity)) {
            this.showToast("网络无连接，请检查");
            return;
        }

        String phone = mEt_regist_phone.getText().toString().trim();
        //验证手机号码格式是否正确
        if (!OtherUtil.isPhone(phone)) {
            this.showToast("请输入正确的手机号");
            return;
        }

        // The loading dialog shown here is hidden again in both onError and onResponse.
        mLoadingUtil.showLoading();
        //POST请求网络获取验证码
        OkHttpUtils.post().url(HttpUrl.mGetCheckCodeUrl)
                .addParams("phone", phone)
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

                        int code = response.getCode();
                        // Only code 200 starts the countdown. Any other code shows the server's
                        // msg, and no countdown starts.
                        if (code == 200) {
                            //此处获取验证码成功后，开启倒计时
                            if (mTimeCountUtil != null) mTimeCountUtil.start();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 注册
     */
    private void regist() {
        // Only the network is checked here. changeBtnCommitState already required all three fields
        // to be non-empty, and any other rejection returns as a non-200 code whose msg is shown.
        if (!OtherUtil.isNetConnected(mActivity)) {
            this.showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();

        // phone is final because the success callback reads it to post on EventBus after this
        // method has returned.
        final String phone = mEt_regist_phone.getText().toString().trim();
        String checkCode = mEt_regist_check_code.getText().toString().trim();
        String pwd = mEt_regist_pwd.getText().toString().trim();

        //POST请求网络注册
        OkHttpUtils.post().url(HttpUrl.mRegistUrl)
                .addParams("phone", phone)
                .addParams("code", checkCode)
                .addParams("pwd", pwd)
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

                        int code = response.getCode();
                        // On success the phone goes back to the login screen (tag 2), which fills
                        // its phone field, and this screen closes. On failure it stays open with
                        // the entered values kept, so the user can retry.
                        if (code == 200) {
                            showToast("注册成功");
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mRegistSucc, phone));
                            finish();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown once the screen is destroyed. Setting it to null makes
        // the null checks elsewhere skip it.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
            mTimeCountUtil = null;
        }
    }
}
