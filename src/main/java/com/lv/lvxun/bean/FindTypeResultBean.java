/*
 * Holds one page of listing items plus an unread count. list carries paging counters and a public
 * items list of FindTypeItem, and unread_num sits beside it as a string. Each item keeps its ad
 * and disType codes, listed in the comment above it, as strings, so checks must use string
 * equality on values such as "1". Both inner classes are non-static, so they need an enclosing
 * bean instance.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class FindTypeResultBean extends BaseResultBean {
  private FindTypeItemList list;
  private String unread_num;

  public String getUnread_num() {
    return unread_num;
  }

  public FindTypeItemList getList() {
    return list;
  }

  public class FindTypeItemList {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    /**
     * This field is public, unlike the other fields, so it can be read or reassigned directly as
     * well as through getItems.
     */
    public List<FindTypeItem> items;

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

    public List<FindTypeItem> getItems() {
      return items;
    }
  }

  /**
   * ad : 0,赞助 1,置顶 2,推荐 3,0普通认证，1虚认证 4,0认证，1未认证
   * disType : 1:约车 2:顺风车 3:旅拍 4:包车 5:周游 6:拼车
   */

  public class FindTypeItem {
    /**
     * Holds a code for ad as listed in the comment above. It is a String, so compare it with
     * equals, not == or numeric comparison.
     */
    private String ad;
    private String commission;
    /**
     * Holds a disType code from 1 to 6, as listed in the comment above. It is also a String, so
     * compare it with equals.
     */
    private String disType;
    private String id;
    private String userImg;
    private String uid;
    private String price;
    private String img;
    private String zanNum;
    private String userName;
    private String title;
    private String genTime;
    private String wsDuty;
    private String wsCompany;
    private String startPlace;
    private String endPlace;

    public String getAd() {
      return ad;
    }

    public String getCommission() {
      return commission;
    }

    public String getDisType() {
      return disType;
    }

    public String getId() {
      return id;
    }

    public String getUserImg() {
      return userImg;
    }

    public String getUid() {
      return uid;
    }

    public String getPrice() {
      return price;
    }

    public String getImg() {
      return img;
    }

    public String getZanNum() {
      return zanNum;
    }

    public String getUserName() {
      return userName;
    }

    public String getTitle() {
      return title;
    }

    public String getGenTime() {
      return genTime;
    }

    public String getWsDuty() {
      return wsDuty;
    }

    public String getWsCompany() {
      return wsCompany;
    }

    public String getStartPlace() {
      return startPlace;
    }

    public String getEndPlace() {
      return endPlace;
    }
  }
}
