// Stand-in for the IM SDK: login and logout of the IM account, checked by the stand-in server.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImLink;

import java.util.concurrent.Callable;

public class AuthService {
    AuthService() {}

    /** Fails with 302 when the server did not issue this token for this account. */
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return ImLink.async(new Callable<LoginInfo>() {
            @Override
            public LoginInfo call() throws Exception {
                ImLink.login(info.getAccount(), info.getToken());
                return info;
            }
        });
    }

    public void logout() {
        ImLink.logout();
    }
}
