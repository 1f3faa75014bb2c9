/*
 * Returns an order's id, price and balance as strings alongside the shared result fields, through
 * getters only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class CreateOrderResultBean extends BaseResultBean {
  private String orderId;
  private String price;
  private String balance;

  public String getOrderId() {
    return orderId;
  }

  public String getPrice() {
    return price;
  }

  public String getBalance() {
    return balance;
  }
}
