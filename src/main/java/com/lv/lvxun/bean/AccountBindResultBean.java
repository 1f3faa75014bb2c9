/*
 * Holds three account-binding flags as strings on top of the shared result fields of
 * BaseResultBean, each with a plain getter and setter.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class AccountBindResultBean extends BaseResultBean {
  private String if_wx;//绑定微信
  private String if_qq;//绑定qq
  private String if_wb;//绑定微博

  public String getIf_wx() {
    return if_wx;
  }

  public void setIf_wx(String if_wx) {
    this.if_wx = if_wx;
  }

  public String getIf_qq() {
    return if_qq;
  }

  public void setIf_qq(String if_qq) {
    this.if_qq = if_qq;
  }

  public String getIf_wb() {
    return if_wb;
  }

  public void setIf_wb(String if_wb) {
    this.if_wb = if_wb;
  }
}
