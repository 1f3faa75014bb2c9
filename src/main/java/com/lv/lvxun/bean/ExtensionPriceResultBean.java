/*
 * Returns the price as a double but the balance as a string, so combining the two needs parsing
 * first.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class ExtensionPriceResultBean extends BaseResultBean {
  private double price;
  private String balance;

  public double getPrice() {
    return price;
  }

  public String getBalance() {
    return balance;
  }
}
