/*
 * Shows a configurable text-entry screen whose title, starting text, hint, length limit and box
 * height come from the launching intent, and whose inputFlag extra decides what the commit button
 * does. Feedback and friend requests are posted to the server over HTTP. A group rename goes
 * through the team service and hands the new name back as the activity result. Any other flag is
 * posted on the EventBus as an InputCommitBean before the screen closes. For the friend-request
 * flag the box is prefilled from the current user's profile, fetched when the screen starts, and a
 * given length limit also drives a live character counter.
 */
package com.lv.lvxun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.InputCommitBean;
import com.lv.lvxun.bean.UserInfoResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.business.BaseEventBean;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class InputActivity extends BaseActivity
{
    @BindView(R.id.et_input)
    public EditText mEt_input;
    @BindView(R.id.tv_input_count)
    public TextView mTv_input_count;
    /**
     * Hint shown in the box, and also reused as the toast text when commit is pressed with empty
     * input.
     */
    private String mInputHint;
    /**
     * Selects the commit behaviour; initData and click call equals on it, so the intent must carry
     * this extra.
     */
    private String mInputFlag;
    /**
     * Id of the user a friend request is sent to; it is compared with the stored own id to block
     * requests to oneself.
     */
    private String mUserId;
    /**
     * Team whose name setGroupName updates.
     */
    private String mTeamId;

    @Override
    protected int initMyView()
    {
        return R.layout.activity_input;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);

        mLvXunApplication.addPartActivity(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // -1 means no limit: no length filter is set, the hint stays plain, and the counter text
        // is never written.
        final int maxLength = intent.getIntExtra("maxLength", -1);
        // Must be present because equals is called on it: "high" gives a 250dp multi-line box
        // anchored top-left, "low" a 62dp single-line box centred vertically, and any other value
        // keeps the layout's own size.
        String height = intent.getStringExtra("height");
        String text = intent.getStringExtra("text");
        mInputHint = intent.getStringExtra("hint");
        mInputFlag = intent.getStringExtra("inputFlag");
        mUserId = intent.getStringExtra("uid");
        mTeamId = intent.getStringExtra("EXTRA_TID");

        initTitleBarName(title);
        mEt_input.setText(text);
        // The cast assumes the box sits in a LinearLayout; these params are edited in place and
        // reapplied after the branches.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEt_input.getLayoutParams();
        if (height.equals("high"))
        {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = OtherUtil.dip2px(mActivity, 250);
            mEt_input.setGravity(Gravity.LEFT | Gravity.TOP);
            mEt_input.setPadding(OtherUtil.dip2px(mActivity, 15),
                    OtherUtil.dip2px(mActivity, 15),
                    OtherUtil.dip2px(mActivity, 15),
                    OtherUtil.dip2px(mActivity, 15));
        }
        else if (height.equals("low"))
        {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = OtherUtil.dip2px(mActivity, 62);
            mEt_input.setGravity(Gravity.CENTER_VERTICAL);
            mEt_input.setPadding(OtherUtil.dip2px(mActivity, 15),
                    0,
                    OtherUtil.dip2px(mActivity, 15),
                    0);
            mEt_input.setSingleLine(true);
        }
        // Reapplying the params is what makes the new width and height take effect.
        mEt_input.setLayoutParams(layoutParams);

        if (maxLength != -1)
        {
            mEt_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // With maxLength 20, the limit 20 is appended to the hint inside full-width
            // parentheses.
            mEt_input.setHint(mInputHint + "（" + maxLength + "个字以内）");
            // The counter starts at 0 whatever text was prefilled; only the watcher added below
            // changes it.
            mTv_input_count.setText(Html.fromHtml("0/<font color=\"#6AB56D\">" + maxLength + "</font>"));
        }
        else
        {
            mEt_input.setHint(mInputHint);
        }

        // Places the cursor after any prefilled text.
        mEt_input.setSelection(mEt_input.getText().toString().length());

        mEt_input.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Uses the length after the change, e.g. 5 characters with limit 20 shows 5/20
                // with the limit in green.
                if (maxLength != -1)
                {
                    mTv_input_count.setText(Html.fromHtml(s.length() + "/<font color=\"#6AB56D\">" + maxLength + "</font>"));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Only the friend-request flag prefills; a successful response replaces whatever text the
        // intent supplied.
        if (mInputFlag.equals("addFriendCheckInfo"))
        {
            getUserInfo();
        }

    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_input_commit})
    public void click(View view)
    {
        // Ignores rapid repeat taps so the same request is not sent twice.
        if (OtherUtil.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_input_commit:
                // The trimmed text is what gets sent; whitespace-only input counts as empty and
                // just shows the hint as a toast.
                String inputText = mEt_input.getText().toString().trim();
                if (TextUtils.isEmpty(inputText))
                {
                    showToast(mInputHint);
                    return;
                }
                OtherUtil.hideKeyBoard(mActivity, mEt_input);
                // The server-backed branches return without finishing; their callbacks close the
                // screen on success, so a failed request keeps the user's text.
                if (mInputFlag.equals("feedBack"))
                {
                    commitFeedBack(inputText);
                    return;
                }
                else if (mInputFlag.equals("addFriendCheckInfo"))
                {
                    addFriend(inputText);
                    return;
                }
                else if (mInputFlag.equals("setGroupName"))
                {
                    setGroupName();
                    return;
                }
                // Every other flag hands the text to the caller through an event tagged
                // mInputCommit and closes immediately, without any network check.
                EventBus.getDefault().post(new BaseEventBean(ConstantTag.mInputCommit, new InputCommitBean(mInputFlag, inputText)));
                finish();
                break;
        }
    }

    /**
     * Rejects names containing a plain space, otherwise asks the team service to rename mTeamId to
     * the untrimmed box text.
     */
    private void setGroupName()
    {
        char[] chars = mEt_input.getText().toString().toCharArray(); //字符数组
        // i is declared outside the loop so that after it, i equals chars.length only when no
        // space was found; the break doubles as the rejection signal.
        int i = 0;
        for (; i < chars.length; i++)
        {
            String str = String.valueOf(chars[i]);
            if (str.equals(" "))
            {
                ToastHelper.showToast(this, R.string.now_allow_space);
                break;
            }
        }

        if (i == chars.length)
        {
            NIMClient.getService(TeamService.class).updateTeam(mTeamId, TeamFieldEnum.Name, mEt_input.getText().toString()).setCallback(new RequestCallback<Void>()
            {

                @Override
                public void onSuccess(Void param)
                {
                    ToastHelper.showToast(mActivity, R.string.update_success);
                    // The new name goes back as EXTRA_DATA with RESULT_OK, so the starting
                    // activity can update its display.
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DATA", mEt_input.getText().toString()); // 返回修改后的群名
                    InputActivity.this.setResult(Activity.RESULT_OK, intent);
                    InputActivity.this.finish();
                }

                @Override
                public void onFailed(int code)
                {
                    // Code 802 shows the no-permission message; any other code is formatted into
                    // the update_failed text.
                    if (code == 802)
                    {
                        ToastHelper.showToast(mActivity, R.string.no_permission);
                    }
                    else
                    {
                        ToastHelper.showToast(mActivity, String.format(getString(R.string.update_failed), code));
                    }
                }

                @Override
                public void onException(Throwable exception)
                {
                    showToast("请求失败");
                }
            });
        }

    }

    /**
     * Fetches the current user's profile with the access token and prefills the box with a fixed
     * prefix, the company and the name joined by a dash.
     */
    private void getUserInfo()
    {
        // Without a connection it only toasts, and the box keeps the intent's text.
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.chatapp.example/api/getUserInfo")
                .addParams("accessToken", mActivity.getAccessToken())
                .build()
                .execute(new HttpCallBack<UserInfoResultBean>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The loading dialog is hidden on both the error and the response path,
                        // before anything else.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(UserInfoResultBean response, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        // Only code 200 is treated as success; any other code shows the server's
                        // message.
                        if (response.getCode() == 200)
                        {
                            UserInfoResultBean.UserInfoBean data = response.getData();
                            String wsCompany = data.getWsCompany();
                            String name = data.getName();
                            mEt_input.setText("我是" + OtherUtil.checkStr(wsCompany) + "-" + OtherUtil.checkStr(name));
                            return;
                        }
                        String msg = response.getMsg();
                        showToast(msg);

                    }
                });
    }

    /**
     * Sends a friend request to mUserId with the entered text as the remark, closing the screen
     * when the server returns 200.
     */
    private void addFriend(String inputText)
    {
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }
        // Compares the stored own user id with the target so a user cannot send a request to
        // themselves.
        String userId = SPUtil.getSPUtils(mActivity).getString(SPUtil.USERID, "");
        if (userId.equals(mUserId))
        {
            showToast("不能添加自己为好友");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.chatapp.example/api/sendFriendNotice")
                .addParams("accessToken", getAccessToken())
                .addParams("friendId", mUserId)
                .addParams("remark", inputText)
                .build()
                .execute(new HttpCallBack<BaseResultBean>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200)
                        {
                            showToast("发送成功");
                            finish();
                            return;
                        }
                        String msg = response.getMsg();
                        showToast(msg);
                    }
                });
    }

    /**
     * Posts the entered text as feedback content and closes the screen when the server returns
     * 200, otherwise shows the server message.
     */
    private void commitFeedBack(String inputText)
    {
        if (!OtherUtil.isNetConnected(mActivity))
        {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("http://api.chatapp.example/api/feedback")
                .addParams("accessToken", getAccessToken())
                .addParams("content", inputText)
                .build()
                .execute(new HttpCallBack<BaseResultBean>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id)
                    {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200)
                        {
                            showToast("反馈已提交");
                            finish();
                            return;
                        }
                        String msg = response.getMsg();
                        showToast(msg);
                    }
                });
    }
}
