/*
 * Plain holder of code, title and str strings; unlike the result beans, it extends no base class.
 */
package com.lv.lvxun.bean;

/**
 * 系统消息
 */

public class SystemMsgBean {
    private String code;
    private String title;
    private String str;

    public String getCode() {
        return code;
    }

    public String getStr() {
        return str;
    }

    public String getTitle() {
        return title;
    }
}
