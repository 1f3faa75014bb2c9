// Stand-in for the IM SDK: a friend of the logged-in account, with the extension it keeps.
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public class Friend {
    private Map<String, Object> extension;

    public Map<String, Object> getExtension() {
        return extension;
    }
}
