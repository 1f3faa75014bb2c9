/*
 * Lets a user attach a phone number and password to the account identified by an access token
 * passed in the intent. Text watchers keep the commit button enabled only while phone, code and
 * password are all non-empty. Tapping get-code validates the number and posts it to the send-code
 * endpoint, and starts the countdown helper on success. Commit posts phone, code, password and
 * token to the bind endpoint and, on success, opens PerfectInfoActivity with the same token.
 * onDestroy cancels the countdown.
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
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.TimeCountUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_bind_phone_get_check_code)
    public TextView mTv_bind_phone_get_check_code;
    @BindView(R.id.et_bind_phone_phone)
    public EditText mEt_bind_phone_phone;
    @BindView(R.id.et_bind_phone_check_code)
    public EditText mEt_bind_phone_check_code;
    @BindView(R.id.et_bind_phone_pwd)
    public EditText mEt_bind_phone_pwd;
    @BindView(R.id.tv_bind_phone_commit)
    public TextView mTv_bind_phone_commit;

    private TimeCountUtil mTimeCountUtil;
    /**
     * Token read from the launching intent; it is sent with the bind request and passed on to the
     * next screen.
     */
    private String mAccessToken;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);
        mAccessToken = getIntent().getStringExtra("accessToken");
        mV_title_bar_bottom_line.setVisibility(View.GONE);
        // Created here but started only after a send-code request succeeds; onDestroy cancels it.
        mTimeCountUtil = new TimeCountUtil(mActivity, mTv_bind_phone_get_check_code, mEt_bind_phone_phone, 60000L, 1000L);
        addOnTextChangedListener();
    }


    @OnClick({R.id.iv_title_bar_back, R.id.tv_bind_phone_get_check_code, R.id.tv_bind_phone_commit})
    public void click(View view) {
        // Drops taps that OtherUtil judges too fast, on top of the debouncing listener set by the
        // binding.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_bind_phone_get_check_code:
                getCheckCode();
                break;
            case R.id.tv_bind_phone_commit:
                bindPhone();
                break;
            default:
                break;
        }
    }


    /**
     * 对文本框添加监听
     */
    private void addOnTextChangedListener() {
        mEt_bind_phone_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit to any of the three fields re-runs the commit check, so the button
                // tracks their latest contents.
                changeBtnCommitState();
                // While the get-code button's text contains an uppercase S, this watcher leaves
                // the button's state alone. Otherwise, one typed character enables it in green and
                // clearing the field disables it in gray.
                if (!mTv_bind_phone_get_check_code.getText().toString().contains("S")) {
                    if (charSequence.length() > 0) {
                        mTv_bind_phone_get_check_code.setEnabled(true);
                        mTv_bind_phone_get_check_code.setTextColor(getResources().getColor(R.color.green));
                        mTv_bind_phone_get_check_code.setBackgroundResource(R.drawable.btn_green_circle_stroke);
                    } else {
                        mTv_bind_phone_get_check_code.setEnabled(false);
                        mTv_bind_phone_get_check_code.setTextColor(getResources().getColor(R.color.gray_e1));
                        mTv_bind_phone_get_check_code.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEt_bind_phone_check_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEt_bind_phone_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 根据文本框的内容判断是否启用“提交”按钮
     */
    private void changeBtnCommitState() {
        // Fields are trimmed, so input of only whitespace counts as empty. For example, a code of
        // two spaces keeps commit disabled whatever the phone and password hold.
        String phone = mEt_bind_phone_phone.getText().toString().trim();
        String checkCode = mEt_bind_phone_check_code.getText().toString().trim();
        String pwd = mEt_bind_phone_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(checkCode) || TextUtils.isEmpty(pwd)) {
            mTv_bind_phone_commit.setEnabled(false);
        } else {
            mTv_bind_phone_commit.setEnabled(true);
        }
    }


    /**
     * 获取验证码
     */
    private void getCheckCode() {
        // 判断网络是否连接
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // 判断手机号是否正确
        String phone = mEt_bind_phone_phone.getText().toString().trim();
        // Only the format is checked here, through OtherUtil.isPhone; the watcher already required
        // a non-empty phone field before enabling the button.
        if (!OtherUtil.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // 显示加载进度条
        mLoadingUtil.showLoading();
        // The loading dialog shown above is hidden in both callbacks, so a failed request and an
        // answered request both dismiss it.
        OkHttpUtils.post().url("https://api.service.example/api/sendMsg")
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
                        // Only code 200 counts as success; any other code shows the server's
                        // message instead of starting the countdown.
                        if (response.getCode() == 200) {
                            // The null check matters when the reply arrives after onDestroy, which
                            // has already cancelled and cleared the countdown.
                            if (mTimeCountUtil != null) mTimeCountUtil.start();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }


    /**
     * 绑定手机
     */
    private void bindPhone() {
        // 判断网络是否连接
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // 显示加载进度条
        mLoadingUtil.showLoading();
        // Unlike getCheckCode, no phone format check is made here; the commit button is enabled
        // only when all three fields are non-empty.
        String phone = mEt_bind_phone_phone.getText().toString().trim();
        String checkCode = mEt_bind_phone_check_code.getText().toString().trim();
        String pwd = mEt_bind_phone_pwd.getText().toString().trim();
        OkHttpUtils.post().url("https://api.service.example/api/bindPhone")
                .addParams("phone", phone)
                .addParams("code", checkCode)
                .addParams("pwd", pwd)
                .addParams("accessToken", mAccessToken)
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
                            Bundle bundle = new Bundle();
                            bundle.putString("accessToken", mAccessToken);
                            // This screen is not finished; the token is handed on under the same
                            // key it was received with.
                            startActivity(PerfectInfoActivity.class, bundle);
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
        if (mTimeCountUtil != null) {
            // Cancelling and clearing means a send-code reply that arrives after destroy sees null
            // and does not start the countdown again.
            mTimeCountUtil.cancel();
            mTimeCountUtil = null;
        }
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_bind_phone;
    }

}
