/*
 * Sets up app-wide services once per process: an OkHttp client shared by the HTTP helper and
 * Glide, the IM SDK with its UI kit and custom message types, and the QR scanner display. It also
 * tracks activities through lifecycle callbacks in two lists. One list holds every created screen.
 * The other holds only screens that call addPartActivity. finishPartActivitys and
 * finishAllActivitys let screens close either group, and onActivityDestroyed drops a destroyed
 * activity from both lists.
 */
package com.lv.lvxun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lv.lvxun.nim.LvXunCache;
import com.lv.lvxun.nim.customerMsg.AutoBeFriendAttachment;
import com.lv.lvxun.nim.customerMsg.AutoBeFriendViewHolder;
import com.lv.lvxun.nim.customerMsg.BeFriendAttachment;
import com.lv.lvxun.nim.customerMsg.BeFriendViewHolder;
import com.lv.lvxun.nim.customerMsg.CustomAttachParser;
import com.lv.lvxun.nim.customerMsg.FileViewHolder;
import com.lv.lvxun.nim.customerMsg.FriendCardAttachment;
import com.lv.lvxun.nim.customerMsg.FriendCardViewHolder;
import com.lv.lvxun.nim.customerMsg.ProductAttachment;
import com.lv.lvxun.nim.customerMsg.ProductViewHolder;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LvXunApplication extends Application {

    /**
     * 二级页面：打开聊天或登录完成后关闭，回到首页
     */
    private List<Activity> mPartActivitys = new ArrayList<>();
    /**
     * 所有打开的页面：退出登录时关闭
     */
    private List<Activity> mAllActivitys = new ArrayList<>();

    @Override
    public void onCreate() {
        // initOkHttp runs before the IM setup and before any screen exists, so requests through
        // OkHttpUtils or Glide use the configured client from the start.
        super.onCreate();
        initOkHttp();

        //云信：上次登录的账号自动登录
        NIMClient.init(this, getLoginInfo(), null);
        // The UI kit follows NIMClient.init. When getLoginInfo returned null, the SDK starts
        // without logging anyone in.
        NimUIKit.init(this);
        // The parser goes in before the view holders. Custom attachments in incoming messages
        // become these attachment classes, and the holders below render them. FileAttachment is
        // the SDK's own type, given a custom holder here.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(FriendCardAttachment.class, FriendCardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ProductAttachment.class, ProductViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(BeFriendAttachment.class, BeFriendViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(AutoBeFriendAttachment.class, AutoBeFriendViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        SessionCustomization teamCustomization = new SessionCustomization();
        // Only team sessions are customised here, using the actions DataUtil returns for argument
        // 2.
        teamCustomization.actions = DataUtil.getSessionCustomization(2);
        NimUIKit.setCommonTeamSessionCustomization(teamCustomization);

        ZXingLibrary.initDisplayOpinion(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mAllActivitys.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the activity from both lists keeps the application from holding
                // destroyed screens. remove does nothing for a list that never held it.
                mAllActivitys.remove(activity);
                mPartActivitys.remove(activity);
            }
        });
    }

    /**
     * With the System property lvxun.server set (e.g. http://127.0.0.1:8088), every request (pictures
     * included) goes to that server with its path and query kept.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read on every request, so changing it at runtime affects
                        // the next call. If it does not parse as an http or https URL, parse
                        // returns null and the request goes out unchanged.
                        HttpUrl server = HttpUrl.parse(OtherUtil.checkStr(System.getProperty("lvxun.server")));
                        if (server != null) {
                            // Only scheme, host and port are swapped. A request for
                            // /goods/list?page=2 on any host goes to /goods/list?page=2 on the
                            // override server, and any path in the override URL itself is ignored.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(server.scheme())
                                    .host(server.host())
                                    .port(server.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // OkHttpUtils and Glide share this one client instance, so both get the same timeouts and
        // the same redirect.
        OkHttpUtils.initClient(okHttpClient);
        // Glide's pictures (the image host) go through the same client
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * 保存的云信账号和 token，没有则返回 null
     */
    private LoginInfo getLoginInfo() {
        String account = SPUtil.getSPUtils(this).getString(SPUtil.USERID, "");
        String token = SPUtil.getSPUtils(this).getString(SPUtil.IM_ACCESSTOKEN, "");
        if (account.equals("") || token.equals("")) {
            return null;
        }
        // The account is cached only when both values exist, before the SDK is initialised with
        // them.
        LvXunCache.setAccount(account);
        return new LoginInfo(account, token);
    }

    public void addPartActivity(Activity activity) {
        mPartActivitys.add(activity);
    }

    public void finishPartActivitys() {
        // Looping over a copy avoids concurrent modification if the list changes while activities
        // finish. clear then empties the list at once instead of waiting for each
        // onActivityDestroyed.
        for (Activity activity : new ArrayList<>(mPartActivitys)) {
            activity.finish();
        }
        mPartActivitys.clear();
    }

    public void finishAllActivitys() {
        // Works the same way as finishPartActivitys, but mPartActivitys is not cleared here; its
        // entries drop out as each activity is destroyed.
        for (Activity activity : new ArrayList<>(mAllActivitys)) {
            activity.finish();
        }
        mAllActivitys.clear();
    }
}
