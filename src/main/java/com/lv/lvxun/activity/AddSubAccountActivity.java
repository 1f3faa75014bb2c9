/*
 * Form for creating a sub-account with phone, SMS code, password, real name, post and company
 * name. Each field has a text watcher that re-runs changeBtnCommitState, so the submit button is
 * enabled only while all six trimmed fields are non-empty. The get-code button posts the phone to
 * the SMS endpoint and, on success, starts a 60-second TimeCountUtil countdown. Submit posts every
 * field with the access token. On success it posts a BaseEventBean tagged mAddSubAccountSucc on
 * the default EventBus, then closes.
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
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.TimeCountUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 添加子账号
 */
public class AddSubAccountActivity extends BaseActivity {
    @BindView(R.id.et_add_sub_account_phone)
    public EditText mEt_add_sub_account_phone;
    @BindView(R.id.et_add_sub_account_check_code)
    public EditText mEt_add_sub_account_check_code;
    @BindView(R.id.tv_add_sub_account_get_check_code)
    public TextView mTv_add_sub_account_get_check_code;
    @BindView(R.id.et_add_sub_account_pwd)
    public EditText mEt_add_sub_account_pwd;
    @BindView(R.id.et_add_sub_account_real_name)
    public EditText mEt_add_sub_account_real_name;
    @BindView(R.id.et_add_sub_account_post)
    public EditText mEt_add_sub_account_post;
    @BindView(R.id.et_add_sub_account_company_name)
    public EditText mEt_add_sub_account_company_name;
    @BindView(R.id.tv_add_sub_account_commit)
    public TextView mTv_add_sub_account_commit;

    /**
     * Countdown for the get-code button, built in initData with that button and the phone field.
     * It must exist before any code request can succeed.
     */
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected int initMyView() {
        return R.layout.activity_add_sub_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("添加子账号");

        mLvXunApplication.addPartActivity(this);

        // Watchers run only on changes, so the submit button's state before any typing comes from
        // the layout, not from changeBtnCommitState.
        addOnTextChangedListener();

        /* 获取验证码倒计时工具类：60秒，每秒一次 */
        mTimeCountUtil = new TimeCountUtil(mActivity, mTv_add_sub_account_get_check_code,
                mEt_add_sub_account_phone, 60000L, 1000L);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_title_bar_back, R.id.tv_add_sub_account_get_check_code, R.id.tv_add_sub_account_commit})
    public void click(View view) {
        // Taps that OtherUtil.isFastClick reports as too quick are ignored for all three buttons.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_add_sub_account_get_check_code:// 获取验证码
                getCheckCode();
                break;
            case R.id.tv_add_sub_account_commit:// 提交
                commit();
                break;
        }
    }

    /**
     * 监听编辑框文字变化
     */
    private void addOnTextChangedListener() {
        /* 手机号 */
        mEt_add_sub_account_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit in any one field re-checks all six fields, not just this one; the other
                // five watchers do the same.
                changeBtnCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /* 验证码 */
        mEt_add_sub_account_check_code.addTextChangedListener(new TextWatcher() {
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
        /* 设置密码 */
        mEt_add_sub_account_pwd.addTextChangedListener(new TextWatcher() {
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
        /* 真实姓名 */
        mEt_add_sub_account_real_name.addTextChangedListener(new TextWatcher() {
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
        /* 岗位 */
        mEt_add_sub_account_post.addTextChangedListener(new TextWatcher() {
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
        /* 公司名称 */
        mEt_add_sub_account_company_name.addTextChangedListener(new TextWatcher() {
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
     * 改变提交按钮状态
     */
    private void changeBtnCommitState() {
        String phone = mEt_add_sub_account_phone.getText().toString().trim();
        String checkCode = mEt_add_sub_account_check_code.getText().toString().trim();
        String pwd = mEt_add_sub_account_pwd.getText().toString().trim();
        String realName = mEt_add_sub_account_real_name.getText().toString().trim();
        String post = mEt_add_sub_account_post.getText().toString().trim();
        String companyName = mEt_add_sub_account_company_name.getText().toString().trim();

        // Each value is trimmed first, so input of only spaces counts as empty; e.g. a post of "
        // " keeps the button disabled.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode) && !TextUtils.isEmpty(pwd)
                && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(post) && !TextUtils.isEmpty(companyName)) {
            mTv_add_sub_account_commit.setEnabled(true);
        } else {
            mTv_add_sub_account_commit.setEnabled(false);
        }
    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        String phone = mEt_add_sub_account_phone.getText().toString().trim();
        // Only the phone is checked here, so a code can be requested before the other fields are
        // filled in.
        if (!OtherUtil.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The dialog is shown only after both checks pass, so a failed check never leaves it open.
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("http://api.app.example/api/sendMsg")
                .addParams("phone", phone)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            /* 倒计时 */
                            mTimeCountUtil.start();
                        } else {
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 提交
     */
    private void commit() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Field contents are not checked again here. Submit is reached through the button, whose
        // enabled state changeBtnCommitState keeps in step with the six fields.
        mLoadingUtil.showLoading();
        String phone = mEt_add_sub_account_phone.getText().toString().trim();
        String checkCode = mEt_add_sub_account_check_code.getText().toString().trim();
        String pwd = mEt_add_sub_account_pwd.getText().toString().trim();
        String realName = mEt_add_sub_account_real_name.getText().toString().trim();
        String post = mEt_add_sub_account_post.getText().toString().trim();
        String companyName = mEt_add_sub_account_company_name.getText().toString().trim();

        // Form fields map to server parameters as follows: real name is sent as userName, post as
        // duty and company name as company, together with the access token.
        OkHttpUtils.post()
                .url("http://api.app.example/api/add_child")
                .addParams("accessToken", getAccessToken())
                .addParams("phone", phone)
                .addParams("verifyCode", checkCode)
                .addParams("pwd", pwd)
                .addParams("userName", realName)
                .addParams("duty", post)
                .addParams("company", companyName)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean baseResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (baseResultBean.getCode() == 200) {
                            // The event carries only the mAddSubAccountSucc tag and null data, and
                            // it is posted before finish() closes this screen.
                            EventBus.getDefault().post(new BaseEventBean(ConstantTag.mAddSubAccountSucc, null));
                            finish();
                        } else {
                            // On any non-200 code the form stays open with its input, and the
                            // server's message is shown as a toast.
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
