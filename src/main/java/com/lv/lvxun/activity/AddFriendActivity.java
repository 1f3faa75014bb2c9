/*
 * Finds another user by phone number and opens their home page. Pressing the search key on the
 * soft keyboard triggers onEditorAction, which checks the trimmed number and calls
 * getUserInfoByPhone. That method posts the phone behind a loading dialog. On code 200 it starts
 * UserHomeActivity with the found user's id under the key "uid"; otherwise it shows the server's
 * message.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 添加朋友
 */
public class AddFriendActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.et_add_friend)
    public EditText mEt_add_friend;

    @Override
    protected int initMyView() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);

        initTitleBarName("添加朋友");
        
        // The activity itself handles the edit box's keyboard actions, through onEditorAction.
        mEt_add_friend.setOnEditorActionListener(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Do something when user click the edittext input method 搜索键
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String phoneNum = mEt_add_friend.getText().toString().trim();
            // The number is trimmed first, so input of only spaces counts as empty and gets the
            // "enter a phone number" toast rather than the format toast.
            if (TextUtils.isEmpty(phoneNum)) {
                showToast("请输入手机号");
                // Returns true even when checks fail, so the search key counts as handled and no
                // default action follows.
                return true;
            }
            if (!OtherUtil.isPhone(phoneNum)) {
                showToast("请输入正确的手机号");
                return true;
            }
            getUserInfoByPhone(phoneNum);
            return true;
        }
        return false;
    }

    /**
     * 根据手机号查询用户信息
     */
    private void getUserInfoByPhone(String phone) {
        // The network is checked before the dialog is shown, so no dialog is left open when
        // offline.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils.post()
                .url("http://api.app.example/api/getUserInfoByPhone")
                .addParams("phone", phone)
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean userInfoResultBean, int id) {
                        // The dialog is hidden first on every response path, on success and on a
                        // server error alike.
                        mLoadingUtil.hideHintDialog();
                        if (userInfoResultBean.getCode() == 200) {
                            String uid = userInfoResultBean.getData().getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", uid);
                            startActivity(UserHomeActivity.class, bundle);
                        } else {
                            String msg = userInfoResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
