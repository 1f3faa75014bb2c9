/*
 * Holds the logged-in IM account in one static field shared across the process; it is null until
 * setAccount is called.
 */
package com.lv.lvxun.nim;

/**
 * 当前登录的云信账号
 */
public class LvXunCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        LvXunCache.account = account;
    }
}
