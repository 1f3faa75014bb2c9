/*
 * Lets the user either set a first payment password or reset an existing one, chosen by the
 * if_payPwd intent extra. The value "0" means set; any other value means reset and shows the
 * old-password field. The phone number arrives prefilled, and a verification code is requested
 * from the server; only a successful request starts the countdown helper. Four text watchers
 * recompute whether the commit button is enabled from the visible fields. commit posts the code
 * and passwords with the access token and closes the page on a 200 reply.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.TimeCountUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 描述：设置或者重置支付密码
 */

public class PaySetActivity extends BaseActivity {

    @BindView(R.id.et_pay_set_phone)
    public EditText mEt_pay_set_phone;

    @BindView(R.id.et_pay_set_check_code)
    public EditText mEt_pay_set_check_code;

    @BindView(R.id.tv_pay_set_get_check_code)
    public TextView mTv_pay_set_get_check_code;

    /**
     * Shown only in reset mode, and its visibility is what changeBtnCommitState reads to decide
     * whether an old password is required.
     */
    @BindView(R.id.et_pay_set_old_pay_pwd)
    public EditText mEt_pay_set_old_pay_pwd;

    @BindView(R.id.et_pay_set_new_pay_pwd)
    public EditText mEt_pay_set_new_pay_pwd;

    @BindView(R.id.et_pay_set_new_pay_pwd_again)
    public EditText mEt_pay_set_new_pay_pwd_again;

    @BindView(R.id.tv_pay_set_commit)
    public TextView mTv_pay_set_commit;

    /**
     * Created once in initData and started only after a verification-code request returns code
     * 200.
     */
    private TimeCountUtil mTimeCountUtil;
    /**
     * Raw value of the if_payPwd extra, compared with "0" in initData, in commit and in the
     * success toast, so it must hold a non-null value once initData has run.
     */
    private String mIf_payPwd;


    @Override
    protected int initMyView() {
        return R.layout.activity_pay_set;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        // The caller must supply this extra: a missing value leaves mIf_payPwd null and the equals
        // call below throws.
        mIf_payPwd = intent.getStringExtra("if_payPwd");

        // Mode selection: "0" hides the old-password field (first-time set), and any other value
        // shows it (reset); the commit-state check later depends on this visibility.
        if (mIf_payPwd.equals("0")){
            initTitleBarName("设置支付密码");
            mEt_pay_set_old_pay_pwd.setVisibility(View.GONE);
        } else {
            initTitleBarName("重置支付密码");
            mEt_pay_set_old_pay_pwd.setVisibility(View.VISIBLE);
        }

        mEt_pay_set_phone.setText(phone);

        // Registers this page with the application's part-activity list, the same application
        // object on which PerfectInfoActivity calls finishPartActivitys.
        mLvXunApplication.addPartActivity(this);

        // All three password fields accept digits only and mask what is typed.
        mEt_pay_set_old_pay_pwd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEt_pay_set_new_pay_pwd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEt_pay_set_new_pay_pwd_again.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        // The helper is given both the get-code button and the phone field, and it is built once
        // so later code requests reuse the same instance.
        mTimeCountUtil = new TimeCountUtil(mActivity, mTv_pay_set_get_check_code, mEt_pay_set_phone, 60000L, 1000L);

        // Until one of the watched fields changes, the commit button keeps whatever enabled state
        // the layout gives it.
        addOnTextChangedListener();
    }

    @OnClick({
            R.id.iv_title_bar_back,
            R.id.tv_pay_set_get_check_code,
            R.id.tv_pay_set_commit
    })
    public void click(View v){

        // Taps that OtherUtil.isFastClick reports as too quick are dropped before any branch runs,
        // on top of the listener debouncing set up by the binding.
        if (OtherUtil.isFastClick()){
            return;
        }

        switch (v.getId()){

            case R.id.iv_title_bar_back:

                finish();
                break;

            case R.id.tv_pay_set_get_check_code:

                getCheckCode();
                break;

            case R.id.tv_pay_set_commit:

                commit();
                break;
        }

    }

    /**
     * 监听输入框内容变化，改变提交按钮的状态
     */
    private void addOnTextChangedListener() {

        // Only these four fields are watched; the phone field is not, so editing it never changes
        // the commit button.
        mEt_pay_set_check_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_pay_set_old_pay_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_pay_set_new_pay_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_pay_set_new_pay_pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 改变提交按钮的状态
     *
     */
    private void changeBtnCommitState() {

        // Values are trimmed, so a field holding only spaces counts as empty.
        String checkCode = mEt_pay_set_check_code.getText().toString().trim();
        String oldPayPwd = mEt_pay_set_old_pay_pwd.getText().toString().trim();
        String newPayPwd = mEt_pay_set_new_pay_pwd.getText().toString().trim();
        String newPayPwdAgain = mEt_pay_set_new_pay_pwd_again.getText().toString().trim();

        // Example: in reset mode with code "123456", old "111111", new "222222" and the repeat
        // empty, the last test fails and the button stays disabled. In set mode the old-password
        // field is ignored entirely.
        if (mEt_pay_set_old_pay_pwd.getVisibility() == View.VISIBLE) {

            if (TextUtils.isEmpty(checkCode) || TextUtils.isEmpty(oldPayPwd) ||
                    TextUtils.isEmpty(newPayPwd) || TextUtils.isEmpty(newPayPwdAgain)){

                mTv_pay_set_commit.setEnabled(false);
            } else {

                mTv_pay_set_commit.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(checkCode) ||
                    TextUtils.isEmpty(newPayPwd) || TextUtils.isEmpty(newPayPwdAgain)){

                mTv_pay_set_commit.setEnabled(false);
            } else {

                mTv_pay_set_commit.setEnabled(true);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {

        // Without a connection nothing is sent and the countdown is not started.
        if (!OtherUtil.isNetConnected(mActivity)){

            showToast("网络无连接，请检查");
            return;
        }

        // The phone is read at request time, so any edit made after prefilling is what gets sent.
        String phone = mEt_pay_set_phone.getText().toString().trim();

        // The loading indicator shown here is hidden first thing in both callbacks.
        mLoadingUtil.showLoading();
        OkHttpUtils.post().url("https://api.appserver.example/api/sendMsg")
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
                        // Only code 200 starts the countdown; any other code shows the server's
                        // msg instead and leaves the helper idle.
                        if (response.getCode() == 200) {

                            mTimeCountUtil.start();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });

    }

    /**
     * 提交设置或者重置支付密码信息
     */
    private void commit() {

        if (!OtherUtil.isNetConnected(mActivity)){

            showToast("网络无连接，请检查");
            return;
        }

        // Loading is shown before the fields are read, and every callback path hides it again.
        mLoadingUtil.showLoading();
        String check_code = mEt_pay_set_check_code.getText().toString().trim();
        // Read even in set mode, where the field is hidden; in that case the value is replaced by
        // an empty string below.
        String oldPayPwd = mEt_pay_set_old_pay_pwd.getText().toString().trim();
        String newPayPwd = mEt_pay_set_new_pay_pwd.getText().toString().trim();
        String newPayPwdAgain = mEt_pay_set_new_pay_pwd_again.getText().toString().trim();

        OkHttpUtils.post().url("https://api.appserver.example/api/updatePayPassword")
                .addParams("accessToken", getAccessToken())
                .addParams("verifyCode", check_code)
                .addParams("oldPayPwd", mIf_payPwd.equals("0") ? "" : oldPayPwd)
                .addParams("payPwd", newPayPwd)
                .addParams("payPwd2", newPayPwdAgain)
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

                            // The toast wording follows the same "0" check as the title, and the
                            // page closes only on this success path.
                            showToast(mIf_payPwd.equals("0") ? "设置支付密码成功" : "重置支付密码成功");
                            finish();
                        } else {
                            // On a non-200 code the page stays open with its inputs intact and
                            // shows the server's msg.
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
