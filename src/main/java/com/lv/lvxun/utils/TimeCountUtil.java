/*
 * Counts down on a check-code button and then decides whether the button becomes usable again.
 * Each tick disables the button, shows the remaining whole seconds and greys it out. At the end
 * the default label comes back, and the button is re-enabled in green unless an account field was
 * given and is blank.
 */
package com.lv.lvxun.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lv.lvxun.R;

public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private EditText mEt_account;
    private TextView mTv_get_check_code;

    /**
     * mEt_account may be null, which means the button is always re-enabled when the countdown
     * ends.
     */
    public TimeCountUtil(Activity mActivity, TextView mTv_get_check_code, EditText mEt_account, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.mTv_get_check_code = mTv_get_check_code;
        this.mEt_account = mEt_account;
    }

    //millisInFuture 倒计时的总时长(毫秒)，countDownInterval 间隔时间(毫秒)。

    @Override
    public void onTick(long millisUntilFinished) {
        mTv_get_check_code.setEnabled(false);
        // Integer division truncates, so 59500 ms remaining shows "59S".
        mTv_get_check_code.setText(millisUntilFinished / 1000 + "S");
        mTv_get_check_code.setTextColor(mActivity.getResources().getColor(R.color.gray_e1));
        mTv_get_check_code.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
    }

    @Override
    public void onFinish() {
        // The countdown label is replaced by the default text before the enabled state is chosen.
        mTv_get_check_code.setText("获取验证码");
        if(mEt_account != null){
            // An account field that is blank after trimming whitespace leaves the button disabled
            // and grey, even after the countdown ends.
            if(TextUtils.isEmpty(mEt_account.getText().toString().trim())){
                mTv_get_check_code.setEnabled(false);
                mTv_get_check_code.setTextColor(mActivity.getResources().getColor(R.color.gray_e1));
                mTv_get_check_code.setBackgroundResource(R.drawable.btn_gray_circle_stroke);
            }else{
                mTv_get_check_code.setEnabled(true);
                mTv_get_check_code.setTextColor(mActivity.getResources().getColor(R.color.green));
                mTv_get_check_code.setBackgroundResource(R.drawable.btn_green_circle_stroke);
            }
        }else{
            mTv_get_check_code.setEnabled(true);
            mTv_get_check_code.setTextColor(mActivity.getResources().getColor(R.color.green));
            mTv_get_check_code.setBackgroundResource(R.drawable.btn_green_circle_stroke);
        }
    }

}
