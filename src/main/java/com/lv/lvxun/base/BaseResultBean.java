/*
 * Holds the status code and message shared by every response bean that extends it.
 */
package com.lv.lvxun.base;

/**
 * 接口返回的公共部分：code 200 成功，-1 账号被禁用，203 需要绑定手机号
 */
public class BaseResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
