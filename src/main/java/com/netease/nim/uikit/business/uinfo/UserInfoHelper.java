/*
 * Reads user profiles from the SDK's user service and turns them into display strings. Each method
 * falls back to a plain value when there is no profile.
 */
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.common.util.Constant;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * 用户资料（取本地缓存）
 */
public class UserInfoHelper {

    /**
     * 显示名：昵称，没有昵称时为帐号
     */
    public static String getUserDisplayName(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // An unknown user or an empty nickname falls back to the account itself.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    /**
     * 头像地址，相对路径补全为图片服务器地址；没有头像时为 null
     */
    public static String getAvatar(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            return null;
        }
        String avatar = userInfo.getAvatar();
        // Any value starting with http, https included, is used as it is. Anything else is
        // appended to the base picture URL, so avatar/1.jpg becomes the base URL followed by
        // avatar/1.jpg.
        return avatar.startsWith("http") ? avatar : Constant.mBasePicUrl + avatar;
    }

    /**
     * 资料扩展字段（"duty" 职务、"company" 公司），没有时为空串
     */
    public static String getExtension(String account, String key) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo == null) {
            return "";
        }
        Map<String, Object> extension = userInfo.getExtensionMap();
        Object value = extension == null ? null : extension.get(key);
        // Non-string values are turned into text with toString. A missing user, map or key each
        // give an empty string.
        return value == null ? "" : value.toString();
    }
}
