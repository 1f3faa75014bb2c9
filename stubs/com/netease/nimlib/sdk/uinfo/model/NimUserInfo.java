// Stand-in for the IM SDK: an IM account's user info (name, avatar, extension with "duty" and "company").
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NimUserInfo implements Serializable {
    private String account;
    private String name;
    private String avatar;
    private HashMap<String, Object> extension;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Map<String, Object> getExtensionMap() {
        if (extension == null) {
            extension = new HashMap<>();
        }
        return extension;
    }
}
