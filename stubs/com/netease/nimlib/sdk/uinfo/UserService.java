// Stand-in for the IM SDK: user info of IM accounts, as the stand-in server holds it.
package com.netease.nimlib.sdk.uinfo;

import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserService {
    private static final Type LIST = new TypeToken<List<NimUserInfo>>() {}.getType();

    UserService() {}

    /** null for an unknown account. */
    public NimUserInfo getUserInfo(String account) {
        List<NimUserInfo> infos = getUserInfoList(Collections.singletonList(account));
        return infos.isEmpty() ? null : infos.get(0);
    }

    /** The known accounts' infos (unknown ones are left out); never null. */
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> infos = ImLink.read("user/list", LIST, "accounts", accounts);
        return infos != null ? infos : new ArrayList<NimUserInfo>();
    }

    /** One info per account, in the order asked. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return ImLink.ask("user/fetch", LIST, "accounts", accounts);
    }
}
