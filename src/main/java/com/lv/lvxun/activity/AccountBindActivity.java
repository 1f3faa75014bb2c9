/*
 * Shows and changes whether the signed-in account is linked to WeChat, QQ and Sina Weibo. On
 * creation it posts the access token to fetch the three link flags, caches the reply and sets each
 * switch icon. A tap on a row does one of two things. If the platform is unlinked, it starts
 * authorization, and the onComplete callback posts the returned uid to the bind endpoint. If it is
 * already linked, it posts straight to the cancel endpoint. After a successful bind or cancel, the
 * matching icon and cached flag are flipped locally instead of refetched, so the cache and the
 * icons must stay in step.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.AccountBindResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * 功能：账号绑定页面
 */

public class AccountBindActivity extends BaseActivity implements UMAuthListener {

    /**
     * Assigned by AccountBindActivity_ViewBinding when the layout is bound and set back to null on
     * unbind; it must not be private so that class can assign it.
     */
    @BindView(R.id.iv_accound_bind_wx_state)
    public ImageView mIv_accound_bind_wx_state;//微信绑定状态

    @BindView(R.id.iv_accound_bind_qq_state)
    public ImageView mIv_accound_bind_qq_state;//QQ绑定状态

    @BindView(R.id.iv_accound_bind_sina_state)
    public ImageView mIv_accound_bind_sina_state;//新浪微博绑定状态

    private UMShareAPI mUMShareAPI;//友盟分享api
    /**
     * Null until the first status request succeeds; click refuses to bind or cancel while it is
     * null, and bindOrcancleBind edits its flags in place after each success.
     */
    private AccountBindResultBean mAccountBindResultBean;//获取第三方绑定状态信息对象

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("账号绑定");
        mLvXunApplication.addPartActivity(this);
        // Must be set before any tap can reach thirdLogin, which uses it to request platform info.
        mUMShareAPI = UMShareAPI.get(mActivity);
        // The status is fetched once per creation; afterwards the cache changes only through the
        // local updates made after a bind or cancel.
        getAccountBindState();
    }

    /**
     * 获取账号绑定状态
     */
    private void getAccountBindState() {
        // Offline, no request is sent, so the cache stays null and every row tap shows the
        // data-error toast until the page is reopened.
        boolean isNetConnected = OtherUtil.isNetConnected(mActivity);
        if (!isNetConnected) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.app-server.example/api/selectBind")
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<AccountBindResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(AccountBindResultBean accountBindResultBean, int id) {
                        mLoadingUtil.hideHintDialog();
                        int code = accountBindResultBean.getCode();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the cache as it was.
                        if (code == 200) {
                            // The reply object itself becomes the cache, so later setIf_ calls
                            // change this same object.
                            mAccountBindResultBean = accountBindResultBean;
                            String if_wx = accountBindResultBean.getIf_wx();//是否绑定微信（1:绑定,0:未绑定）
                            String if_qq = accountBindResultBean.getIf_qq();//是否绑定QQ（1:绑定,0:未绑定）
                            String if_wb = accountBindResultBean.getIf_wb();//是否绑定新浪微博（1:绑定,0:未绑定）
                            // Only the exact string "0" means unlinked, and any other value shows
                            // the open switch. For example, if_wx "0", if_qq "1" and if_wb "1"
                            // give WeChat closed and QQ and Weibo open.
                            if (if_wx.equals("0")) {
                                mIv_accound_bind_wx_state.setImageResource(R.drawable.icon_switch_close);
                            } else {
                                mIv_accound_bind_wx_state.setImageResource(R.drawable.icon_switch_open);
                            }
                            if (if_qq.equals("0")) {
                                mIv_accound_bind_qq_state.setImageResource(R.drawable.icon_switch_close);
                            } else {
                                mIv_accound_bind_qq_state.setImageResource(R.drawable.icon_switch_open);
                            }
                            if (if_wb.equals("0")) {
                                mIv_accound_bind_sina_state.setImageResource(R.drawable.icon_switch_close);
                            } else {
                                mIv_accound_bind_sina_state.setImageResource(R.drawable.icon_switch_open);
                            }
                        } else {
                            String msg = accountBindResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.ll_accound_bind_wx, R.id.ll_accound_bind_qq, R.id.ll_accound_bind_sina})
    public void click(View v) {
        // Rapid repeated taps are dropped before any branch runs, on top of the debouncing done by
        // the bound listeners.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_accound_bind_wx:
                //微信
                if (mAccountBindResultBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                String if_wx = mAccountBindResultBean.getIf_wx();
                // If unlinked, authorization starts and the bind happens later in onComplete. If
                // linked, cancel runs at once with type "1" and an empty openid, because no
                // authorization happens first on this path.
                if (if_wx.equals("0")) {
                    //未绑定
                    thirdLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    //已绑定
                    bindOrcancleBind(false, "1", "https://api.app-server.example/api/cancel_three", "");
                }
                break;
            case R.id.ll_accound_bind_qq:
                //QQ
                if (mAccountBindResultBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Same rule as the WeChat row, with type "2" sent on cancel.
                String if_qq = mAccountBindResultBean.getIf_qq();
                if (if_qq.equals("0")) {
                    //未绑定
                    thirdLogin(SHARE_MEDIA.QQ);
                } else {
                    //已绑定
                    bindOrcancleBind(false, "2", "https://api.app-server.example/api/cancel_three", "");
                }
                break;
            case R.id.ll_accound_bind_sina:
                //新浪微博
                if (mAccountBindResultBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // Same rule again, with type "3" sent on cancel.
                String if_wb = mAccountBindResultBean.getIf_wb();
                if (if_wb.equals("0")) {
                    //未绑定
                    thirdLogin(SHARE_MEDIA.SINA);
                } else {
                    //已绑定
                    bindOrcancleBind(false, "3", "https://api.app-server.example/api/cancel_three", "");
                }
                break;
        }
    }

    /**
     * 第三方登录
     *
     * @param snsPlatform 第三方平台
     */
    private void thirdLogin(SHARE_MEDIA snsPlatform) {
        boolean isNetConnected = OtherUtil.isNetConnected(mActivity);
        if (!isNetConnected) {
            showToast("网络无连接，请检查");
            return;
        }
        // Results come back through this activity's listener methods: onStart shows the loading
        // dialog, and onComplete, onError or onCancel hides it.
        mUMShareAPI.getPlatformInfo(mActivity, snsPlatform, this);
    }

    @Override
    public void onStart(SHARE_MEDIA snsPlatform) {
        mLoadingUtil.showLoading();
    }

    /**
     * 授权完成，获取到第三方的用户信息
     *
     * @param snsPlatform 授权的第三方平台
     * @param action      操作类型
     * @param data        返回的数据
     */
    @Override
    public void onComplete(SHARE_MEDIA snsPlatform, int action, Map<String, String> data) {
        // Loading is hidden here and bindOrcancleBind shows its own dialog right after for the
        // bind request.
        mLoadingUtil.hideHintDialog();
        // The platform's uid entry is sent as openid; for a platform other than these three,
        // nothing is sent.
        String openId = data.get("uid");
        if (snsPlatform.equals(SHARE_MEDIA.WEIXIN)) {
            //微信
            bindOrcancleBind(true, "1", "https://api.app-server.example/api/bind_three", openId);
        } else if (snsPlatform.equals(SHARE_MEDIA.QQ)) {
            //QQ
            bindOrcancleBind(true, "2", "https://api.app-server.example/api/bind_three", openId);
        } else if (snsPlatform.equals(SHARE_MEDIA.SINA)) {
            //新浪微博
            bindOrcancleBind(true, "3", "https://api.app-server.example/api/bind_three", openId);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        mLoadingUtil.hideHintDialog();
        showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        // Cancelling authorization leaves the icons and the cache unchanged.
        mLoadingUtil.hideHintDialog();
    }


    /**
     * 绑定或取消绑定
     *
     * @param isBind  是绑定还是取消绑定
     * @param type    绑定类型（1:微信，2:QQ，3:微博）
     * @param url     请求地址
     * @param openid  第三方平台获取的uid
     */
    private void bindOrcancleBind(final boolean isBind, final String type, String url, String openid) {
        // Sends accessToken, type and openid to whatever url the caller passes, so this one method
        // serves both bind and cancel.
        boolean isNetConnected = OtherUtil.isNetConnected(mActivity);
        if (!isNetConnected) {
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url(url)
                .addParams("accessToken", getAccessToken())
                .addParams("type", type)
                .addParams("openid", openid)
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
                        int code = baseResultBean.getCode();
                        // On success, the icon and the cached flag are updated locally, so the
                        // next tap on the same row takes the opposite branch. For example, isBind
                        // true with type "2" opens the QQ switch and sets if_qq to "1", and the
                        // next QQ tap then cancels.
                        if (code == 200) {
                            // The cache is non-null here, because both callers are reached only
                            // after the null check in click.
                            if (isBind) {
                                if (type.equals("1")) {
                                    mIv_accound_bind_wx_state.setImageResource(R.drawable.icon_switch_open);
                                    mAccountBindResultBean.setIf_wx("1");
                                } else if (type.equals("2")) {
                                    mIv_accound_bind_qq_state.setImageResource(R.drawable.icon_switch_open);
                                    mAccountBindResultBean.setIf_qq("1");
                                } else if (type.equals("3")) {
                                    mIv_accound_bind_sina_state.setImageResource(R.drawable.icon_switch_open);
                                    mAccountBindResultBean.setIf_wb("1");
                                }
                            } else {
                                if (type.equals("1")) {
                                    mIv_accound_bind_wx_state.setImageResource(R.drawable.icon_switch_close);
                                    mAccountBindResultBean.setIf_wx("0");
                                } else if (type.equals("2")) {
                                    mIv_accound_bind_qq_state.setImageResource(R.drawable.icon_switch_close);
                                    mAccountBindResultBean.setIf_qq("0");
                                } else if (type.equals("3")) {
                                    mIv_accound_bind_sina_state.setImageResource(R.drawable.icon_switch_close);
                                    mAccountBindResultBean.setIf_wb("0");
                                }
                            }
                        } else {
                            // On failure, the icons and cache keep their old state and only the
                            // server message is shown.
                            String msg = baseResultBean.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    protected int initMyView() {
        // Gives the base class the layout to inflate for this screen.
        return R.layout.activity_account_bind;
    }
}
