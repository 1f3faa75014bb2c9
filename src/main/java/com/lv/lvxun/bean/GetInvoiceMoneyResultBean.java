/*
 * Returns an invoice amount as a string price, plus a content text that explains the invoice
 * terms. Both have getters only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class GetInvoiceMoneyResultBean extends BaseResultBean {

  /**
   * content :
   * 发票金额=用户申请发票的流水，是去掉服务费
   * 可开发票=申请成功⾦额
   * 滞留发票=申请中⾦额
   * 剩余可开发票=未申请成功⾦额
   * price : 4.13
   */

  private String price;
  private String content;

  public String getPrice() {
    return price;
  }

  public String getContent() {
    return content;
  }

}
