/*
 * Result type adding a single if_payPwd string, exposed through a getter only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 查看是否设置支付密码
 */

public class QueryPayPwdResultBean extends BaseResultBean {
    private String if_payPwd;

    public String getIf_payPwd() {
        return if_payPwd;
    }
}
