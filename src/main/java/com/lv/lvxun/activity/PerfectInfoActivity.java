/*
 * Collects a new user's real name, post, company and role, then posts them with the access token
 * passed in the intent. Roles come from a server list shown in a ChoiceRoleDf dialog, which
 * reports the pick back through onRoleChoice. Three text watchers and the role callback all feed
 * one check, which enables the commit button only when every value is present. After a 200 reply
 * the code logs into the IM SDK with the returned token and user id. On success it saves the
 * tokens and id, opens MainActivity and calls finishPartActivitys.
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
import com.lv.lvxun.bean.LoginResultBean;
import com.lv.lvxun.bean.UserRoleResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.nim.LvXunCache;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.lv.lvxun.widget.ChoiceRoleDf;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 描述：完善个人信息页面
 */

public class PerfectInfoActivity extends BaseActivity implements ChoiceRoleDf.OnRoleChoiceListener{

    @BindView(R.id.et_perfect_info_real_name)
    public EditText mEt_perfect_info_real_name;

    @BindView(R.id.et_perfect_info_post)
    public EditText mEt_perfect_info_post;

    @BindView(R.id.et_perfect_info_company_name)
    public EditText mEt_perfect_info_company_name;

    @BindView(R.id.tv_perfect_info_role)
    public TextView mTv_perfect_info_role;

    @BindView(R.id.tv_perfect_info_commit)
    public TextView mTv_perfect_info_commit;

    /**
     * One dialog instance is reused for every role fetch, and this activity listens for its
     * choice.
     */
    private ChoiceRoleDf mChoiceRoleDf;
    /**
     * Stays null until a role is picked, which keeps the commit button disabled.
     */
    private String mUserRoleId = null;
    /**
     * Taken from the intent; it is sent with the info request and, after the IM login succeeds,
     * saved as the stored access token.
     */
    private String mAccessToken;


    @Override
    protected int initMyView() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Joins the same part-activity list on which finishPartActivitys is called after a
        // successful login.
        mLvXunApplication.addPartActivity(this);

        mV_title_bar_bottom_line.setVisibility(View.GONE);

        mAccessToken = getIntent().getStringExtra("accessToken");

        mChoiceRoleDf = new ChoiceRoleDf();
        mChoiceRoleDf.setOnRoleChoiceListener(this);

        addOnTextChangedListener();
    }

    @OnClick({
            R.id.iv_title_bar_back,
            R.id.ll_perfect_info_role,
            R.id.tv_perfect_info_commit
    })
    public void click(View v){

        // Quick repeated taps reported by OtherUtil.isFastClick are dropped, so a double tap on
        // the role row fetches the list once.
        if (OtherUtil.isFastClick()){
            return;
        }

        switch (v.getId()){

            //返回
            case R.id.iv_title_bar_back:

                finish();
                break;

            //选择角色
            case R.id.ll_perfect_info_role:

                // The role list is fetched from the server on every tap rather than cached.
                getUserRole();
                break;

            //提交
            case R.id.tv_perfect_info_commit:

                commit();
                break;
        }

    }

    /**
     * 监听输入框内容的变化，改变确认按钮的状态
     */
    private void addOnTextChangedListener() {

        // The role is not a text field, so onRoleChoice calls the same check directly instead of
        // relying on a watcher.
        mEt_perfect_info_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int count) {

                changeBtnCommitListener();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEt_perfect_info_post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int count) {

                changeBtnCommitListener();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEt_perfect_info_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int count) {

                changeBtnCommitListener();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 改变提交按钮的状态
     *
     */
    private void changeBtnCommitListener() {

        // Trimmed, so whitespace-only input counts as empty.
        String realName = mEt_perfect_info_real_name.getText().toString().trim();
        String post = mEt_perfect_info_post.getText().toString().trim();
        String companyName = mEt_perfect_info_company_name.getText().toString().trim();

        // The role id passes through OtherUtil.checkStr before the empty test. Example: with a
        // role chosen, name "A" and post "B", a company of "  " trims to empty, so the button is
        // disabled.
        if (!OtherUtil.checkStr(mUserRoleId).equals("") && !TextUtils.isEmpty(realName) &&
                !TextUtils.isEmpty(post) && !TextUtils.isEmpty(companyName)){

            mTv_perfect_info_commit.setEnabled(true);
        } else {
            mTv_perfect_info_commit.setEnabled(false);
        }
    }

    @Override
    public void onRoleChoice(String roleId, String name) {
        // The dialog is closed before the stored role and the label are updated.
        mChoiceRoleDf.dismiss();
        mUserRoleId = roleId;

        mTv_perfect_info_role.setText(name);

        // Needed because choosing a role fires none of the text watchers.
        changeBtnCommitListener();
    }

    /**
     * 用户角色列表
     */
    private void getUserRole() {

        if (!OtherUtil.isNetConnected(mActivity)){

            showToast("网络无连接，请检查");
            return;
        }

        // The indicator is hidden at the start of both callbacks.
        mLoadingUtil.showLoading();
        OkHttpUtils.post().url("https://api.appserver.example/api/userRole")
                .build()
                .execute(new HttpCallBack<UserRoleResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求");
                    }

                    @Override
                    public void onResponse(UserRoleResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        // Only on 200 is the list handed to the dialog and the dialog shown;
                        // otherwise the server's msg is shown and no dialog opens.
                        if (response.getCode() == 200) {

                            List<UserRoleResultBean.UserRoleBean> data = response.getData();
                            mChoiceRoleDf.setData(data);
                            mChoiceRoleDf.show(getSupportFragmentManager(), "");
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 提交个人信息
     */
    private void commit() {

        if (!OtherUtil.isNetConnected(mActivity)){

            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        final String realName = mEt_perfect_info_real_name.getText().toString().trim();
        final String post = mEt_perfect_info_post.getText().toString().trim();
        final String companyName = mEt_perfect_info_company_name.getText().toString().trim();

        OkHttpUtils.post().url("https://api.appserver.example/api/information")
                .addParams("accessToken", mAccessToken)
                .addParams("name", realName)
                .addParams("wsDuty", post)
                .addParams("roleId", mUserRoleId)
                .addParams("wsCompany", companyName)
                .build()
                .execute(new HttpCallBack<LoginResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    /**
                     * 完善信息成功后，进行网易云信登录
                     */
                    @Override
                    public void onResponse(LoginResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();

                        if (response.getCode() == 200) {

                            // Both values come from the reply and are final so that the login
                            // callback can use them.
                            final String imAccessToken = response.getYunxinToken();
                            final String userId = response.getUid();

                            // The first indicator was just hidden; a second one covers the IM
                            // login.
                            mLoadingUtil.showLoading();
                            LoginInfo info = new LoginInfo(userId, imAccessToken);

                            // The IM login runs only after the server has accepted the info, and
                            // its outcome decides whether the user moves on.
                            NimUIKit.login(info, new RequestCallback<LoginInfo>() {
                                @Override
                                public void onSuccess(LoginInfo param) {

                                    mLoadingUtil.hideHintDialog();

                                    // On success the account is cached first, then the three
                                    // values are saved through SPUtil before MainActivity starts.
                                    LvXunCache.setAccount(userId);

                                    SPUtil.getSPUtils(mActivity).save(SPUtil.ACCESSTOKEN, mAccessToken);
                                    SPUtil.getSPUtils(mActivity).save(SPUtil.IM_ACCESSTOKEN, imAccessToken);
                                    SPUtil.getSPUtils(mActivity).save(SPUtil.USERID, userId);

                                    startActivity(MainActivity.class);

                                    // Called after startActivity, so the new screen is requested
                                    // before finishPartActivitys runs on the list this page joined
                                    // in initData.
                                    mLvXunApplication.finishPartActivitys();
                                }

                                @Override
                                public void onFailed(int code) {

                                    mLoadingUtil.hideHintDialog();

                                    // On failure the user stays on this page with the SDK's code
                                    // in the toast, and nothing is saved.
                                    showToast("登录网易云信请求失败=" + code);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    mLoadingUtil.hideHintDialog();

                                    // An exception is handled the same way as a failure, but
                                    // without a code.
                                    showToast("登录网易云信请求异常");
                                }
                            });

                        } else {
                            // A non-200 reply shows the server's msg and skips the IM login.
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
