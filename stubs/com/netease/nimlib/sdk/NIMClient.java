// Stand-in for the IM SDK: the entry point. The services talk to the stand-in server named by the
// System property "lvxun.server" (see ImLink).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private NIMClient() {}

    /** loginInfo: the account saved by the last session (null for none); it is logged in again. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        ImLink.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImLink.restart();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = sServices.get(clazz);
        if (service == null) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            sServices.put(clazz, service);
        }
        return (T) service;
    }
}
