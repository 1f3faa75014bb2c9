/*
 * Result type whose data payload is one plain string, with no setter.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 客服电话
 */

public class ServicePhoneResultBean extends BaseResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
