/*
 * Represents one page of invoice-application history. data holds paging counters and a public
 * items list of OpenInvoiceHisItem. Each item is a set of strings for content, creation time,
 * duty, email, id, title, price, status, type and uid, following the sample above the item class.
 * Both inner classes are non-static and need an enclosing bean, and they have getters only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class OpenInvoiceHisResultBean extends BaseResultBean{
  private OpenInvoiceHisResult data;

  public OpenInvoiceHisResult getData() {
    return data;
  }

  public class OpenInvoiceHisResult {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    /**
     * This list is public, so callers may read or reassign it directly as well as through
     * getItems. It is null until set.
     */
    public List<OpenInvoiceHisItem> items;

    public List<OpenInvoiceHisItem> getItems() {
      return items;
    }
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



  }

  /**
   * content : 广告费，打狗费
   * createTime : 2017-02-03 13:49:44
   * duty :
   * email :
   * id : 3232
   * invoiceTitle :
   * price : 200
   * status : 3
   * type : 3
   * uid : 21153
   */

  public class OpenInvoiceHisItem {
    private String content;
    private String createTime;
    private String duty;
    private String email;
    private String id;
    private String invoiceTitle;
    private String price;
    /**
     * status and type hold numeric codes as Strings, such as "3" in the sample, so compare them
     * with equals.
     */
    private String status;
    private String type;
    private String uid;

    public String getType() {
      return type;
    }

    public String getId() {
      return id;
    }

    public String getUid() {
      return uid;
    }

    public String getInvoiceTitle() {
      return invoiceTitle;
    }

    public String getDuty() {
      return duty;
    }

    public String getContent() {
      return content;
    }

    public String getPrice() {
      return price;
    }

    public String getEmail() {
      return email;
    }

    public String getStatus() {
      return status;
    }

    public String getCreateTime() {
      return createTime;
    }
  }
}
