/*
 * Wraps one page of money-detail records. The bean's data object carries paging counters and a
 * list of item rows, and each row is a set of display strings. Only getters are declared, so
 * values come in through direct field access. Both data and items stay null until set, so callers
 * must check them before reading.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class AdMoneyDetailResultBean extends BaseResultBean {
  private AdMoneyDetailResult data;

  public AdMoneyDetailResult getData() {
    return data;
  }

  /**
   * This is a non-static inner class, so each instance is tied to an enclosing
   * AdMoneyDetailResultBean and cannot be created without one.
   */
  public class AdMoneyDetailResult {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    private List<AdMoneyDetailItem> items;

    public int getCurrentPage() {
      return currentPage;
    }

    public int getIsMore() {
      return isMore;
    }

    public int getPageSize() {
      return pageSize;
    }

    public int getStartIndex() {
      return startIndex;
    }

    public int getTotalNum() {
      return totalNum;
    }

    public int getTotalPage() {
      return totalPage;
    }

    public List<AdMoneyDetailItem> getItems() {
      return items;
    }
  }

  public class AdMoneyDetailItem {
    private String createTime;//2016-12-26
    /**
     * Amounts such as price and balance are kept as text, so they must be parsed before any
     * arithmetic or comparison.
     */
    private String price;//17.77
    private String type;//1
    private String typeName;//发布企业简历
    private String turnoverType;//1，0
    private String balance;//271.6

    public String getBalance() {
      return balance;
    }

    public String getCreateTime() {
      return createTime;
    }

    public String getPrice() {
      return price;
    }

    public String getTurnoverType() {
      return turnoverType;
    }

    public String getType() {
      return type;
    }

    public String getTypeName() {
      return typeName;
    }
  }
}
