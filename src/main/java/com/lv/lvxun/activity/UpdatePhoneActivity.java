/*
 * Lets a user replace their phone number in two verification steps. A code is sent to the old
 * number, taken from the launching intent, and another to the new number; then the new number and
 * both codes are posted with the access token. Text watchers on the three input fields keep the
 * submit button enabled only while all three are non-empty, and the new-number watcher also
 * restyles the new-number code button. Each send request starts its own timer only after the
 * server replies with code 200. A successful change is posted on the default EventBus and closes
 * the screen, and both timers are cancelled in onDestroy.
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
 * @desc 更改手机号
 */
public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.et_update_phone_old_phone)
    public EditText mEt_update_phone_old_phone;
    @BindView(R.id.et_update_phone_old_check_code)
    public EditText mEt_update_phone_old_check_code;
    @BindView(R.id.tv_update_phone_old_get_check_code)
    public TextView mTv_update_phone_old_get_check_code;
    @BindView(R.id.et_update_phone_new_phone)
    public EditText mEt_update_phone_new_phone;
    @BindView(R.id.et_update_phone_new_check_code)
    public EditText mEt_update_phone_new_check_code;
    @BindView(R.id.tv_update_phone_new_get_check_code)
    public TextView mTv_update_phone_new_get_check_code;
    @BindView(R.id.tv_update_phone_commit)
    public TextView mTv_update_phone_commit;
    /**
     * Filled only from the intent extra "oldPhone". The old-number code request sends this value,
     * not whatever the old phone field currently shows.
     */
    private String mOldPhone;
    /**
     * One timer per get-code button. Each is started only on a code-200 reply to its own send
     * request and is cancelled and set to null in onDestroy, which is why the callbacks null-check
     * them.
     */
    private TimeCountUtil mOldTimeCountUtil;
    private TimeCountUtil mNewTimeCountUtil;

    @Override
    protected int initMyView() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("更改手机号");
        mLvXunApplication.addPartActivity(this);
        // If the launching intent carries no "oldPhone" extra, this is null and the old phone
        // field is left empty.
        mOldPhone = getIntent().getStringExtra("oldPhone");
        mEt_update_phone_old_phone.setText(mOldPhone);
        // Both timers get 60000 and 1000 and are tied to their own button and phone field. They
        // are created here but not started.
        mOldTimeCountUtil = new TimeCountUtil(mActivity, mTv_update_phone_old_get_check_code, mEt_update_phone_old_phone, 60000, 1000);
        mNewTimeCountUtil = new TimeCountUtil(mActivity, mTv_update_phone_new_get_check_code, mEt_update_phone_new_phone, 60000, 1000);
        addOnTextChangedListener();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_update_phone_commit, R.id.tv_update_phone_new_get_check_code, R.id.tv_update_phone_old_get_check_code})
    public void click(View view) {
        // Drops the click when OtherUtil reports it as too quick. This check sits on top of the
        // debouncing listeners installed by the binding class.
        if (OtherUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_update_phone_old_get_check_code: // 获取原手机号验证码
                getCheckCode(1);
                break;
            case R.id.tv_update_phone_new_get_check_code: // 获取新手机号验证码
                getCheckCode(2);
                break;
            case R.id.tv_update_phone_commit: // 修改手机号提交
                commit();
                break;
        }
    }

    /**
     * 添加输入框文本改变监听
     */
    private void addOnTextChangedListener() {
        mEt_update_phone_old_check_code.addTextChangedListener(new TextWatcher() {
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
        mEt_update_phone_new_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnCommitState();
                // This watcher restyles the button only while its text contains no capital "S";
                // otherwise the button is left as it is.
                if (!mTv_update_phone_new_get_check_code.getText().toString().contains("S")) {
                    // Any non-empty input, even one digit, enables the button in green, and
                    // clearing the field disables it in grey. The format check happens only later,
                    // in getCheckCode.
                    if (s.length() > 0) {
                        mTv_update_phone_new_get_check_code.setEnabled(true);
                        mTv_update_phone_new_get_check_code.setTextColor(getResources().getColor(R.color.green));
                        mTv_update_phone_new_get_check_code.setBackgroundResource(R.drawable.btn_green_circle_stroke);
                    } else {
                        mTv_update_phone_new_get_check_code.setEnabled(false);
                        mTv_update_phone_new_get_check_code.setTextColor(getResources().getColor(R.color.gray_e1));
                        mTv_update_phone_new_get_check_code.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEt_update_phone_new_check_code.addTextChangedListener(new TextWatcher() {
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
     * 切换提交按钮是否可点击状态
     */
    private void changeBtnCommitState() {
        // Values are trimmed, so a field holding only spaces counts as empty and keeps submit
        // disabled.
        String oldCheckCode = mEt_update_phone_old_check_code.getText().toString().trim();
        String newPhone = mEt_update_phone_new_phone.getText().toString().trim();
        String newCheckCode = mEt_update_phone_new_check_code.getText().toString().trim();
        // Example: old code "1234", new phone "" and new code "5678" disable submit. Typing any
        // digit into the new phone field then enables it.
        if (TextUtils.isEmpty(oldCheckCode) || TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(newCheckCode)) {
            mTv_update_phone_commit.setEnabled(false);
        } else {
            mTv_update_phone_commit.setEnabled(true);
        }
    }

    /**
     * 获取验证码
     *
     * @param type 1 获取原手机号验证码，2 获取新手机号验证码
     */
    private void getCheckCode(final int type) {
        // Checked before anything else, so with no network no loading dialog is shown and no
        // request is built.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // For type 1, the stored old number is sent without the empty and format checks applied to
        // the new number.
        String phone = null;
        if (type == 1) { // 获取原手机号验证码
            phone = mOldPhone;
        } else // 获取新手机号验证码
            if ((type == 2)) {
                phone = mEt_update_phone_new_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入新手机号");
                    return;
                }
                if (!OtherUtil.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
            }
        // Shown only after every early return has passed, so those returns never leave the dialog
        // open; both callbacks hide it.
        mLoadingUtil.showLoading();
        OkHttpUtils.post().url("http://api.service.example/api/sendMsg")
                .addParams("phone", phone)
                .build().execute(new HttpCallBack<BaseResultBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingUtil.hideHintDialog();
                showToast("请求失败");
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                mLoadingUtil.hideHintDialog();
                int code = response.getCode();
                // Only 200 counts as success. The timer started depends on the type captured by
                // this call, so the two buttons' timers run independently. Any other code shows
                // the server's msg and starts no timer.
                if (code == 200) {
                    if (type == 1) { // 获取原手机号验证码
                        if (mOldTimeCountUtil != null) mOldTimeCountUtil.start();
                    } else if (type == 2) { // 获取新手机号验证码
                        if (mNewTimeCountUtil != null) mNewTimeCountUtil.start();
                    }
                } else {
                    String msg = response.getMsg();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 修改手机号提交
     */
    private void commit() {
        // commit does no field checks of its own. It relies on the submit button being enabled
        // only when changeBtnCommitState found all three trimmed values non-empty.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        // Read and trimmed the same way as in changeBtnCommitState. newPhone is final so the
        // success callback can post it.
        final String oldCheckCode = mEt_update_phone_old_check_code.getText().toString().trim();
        final String newPhone = mEt_update_phone_new_phone.getText().toString().trim();
        final String newCheckCode = mEt_update_phone_new_check_code.getText().toString().trim();
        OkHttpUtils.post().url("http://api.service.example/api/updatePhone")
                .addParams("accessToken", getAccessToken())
                .addParams("newPhone", newPhone)
                .addParams("oldVerifyCode", oldCheckCode)
                .addParams("newVerifyCode", newCheckCode)
                .build().execute(new HttpCallBack<BaseResultBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mLoadingUtil.hideHintDialog();
                showToast("请求失败");
            }

            @Override
            public void onResponse(BaseResultBean response, int id) {
                mLoadingUtil.hideHintDialog();
                int code = response.getCode();
                if (code == 200) {
                    showToast("手机号更改成功");
                    // 设置手机号，EventBus
                    EventBus.getDefault().post(new BaseEventBean(ConstantTag.mUpdatePhoneSucc, newPhone));
                    // The screen closes only after the event with tag mUpdatePhoneSucc and the new
                    // number has been posted. A non-200 code keeps the screen open and shows the
                    // server's msg.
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
        // Both timers are cancelled and their references dropped so they no longer hold this
        // screen's views. The null checks make a repeated call harmless.
        super.onDestroy();
        if (mOldTimeCountUtil != null) {
            mOldTimeCountUtil.cancel();
            mOldTimeCountUtil = null;
        }
        if (mNewTimeCountUtil != null) {
            mNewTimeCountUtil.cancel();
            mNewTimeCountUtil = null;
        }
    }
}
