/*
 * Represents one page of collected items. data holds paging counters and a list of
 * MyCollectionItem. Each item is a flat set of strings covering ad and promotion flags, name,
 * price, commission, image, start and end places and titles, and a validity window. All members
 * have getters only, and both inner classes are non-static, so creating one needs an enclosing
 * MyCollectionResultBean.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class MyCollectionResultBean extends BaseResultBean {
  private MyCollectionResult data;

  public MyCollectionResult getData() {
    return data;
  }

  public class MyCollectionResult {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    private List<MyCollectionItem> items;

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

    public List<MyCollectionItem> getItems() {
      return items;
    }
  }

  /**
   * ad : 1
   * commission : 0.00
   * id : 13
   * img :
   * is_generalize : 0
   * is_stick : 0
   * name : 环游世界
   * price : 5000
   * endTitle
   * start_place
   * end_place
   * startTitle
   * end_validity
   * start_validity
   */
  public class MyCollectionItem {
    /**
     * Flags and numbers such as ad, is_generalize, is_stick, price and commission stay Strings,
     * matching sample values like "0.00" and "5000" in the comment above. Parse them before
     * comparing or adding.
     */
    private String ad;
    private String commission;
    private String id;
    private String img;
    private String is_generalize;
    private String is_stick;
    private String name;
    private String price;
    private String endTitle;
    private String start_place;
    private String end_place;
    private String startTitle;
    private String end_validity;
    private String start_validity;

    /**
     * The getters are declared in an order unrelated to the fields. img can be an empty string, as
     * in the sample, so check for that as well as for null before loading it.
     */
    public String getImg() {
      return img;
    }

    public String getEndTitle() {
      return endTitle;
    }

    public String getStart_place() {
      return start_place;
    }

    public String getEnd_place() {
      return end_place;
    }

    public String getStartTitle() {
      return startTitle;
    }

    public String getEnd_validity() {
      return end_validity;
    }

    public String getStart_validity() {
      return start_validity;
    }

    public String getIs_stick() {
      return is_stick;
    }

    public String getPrice() {
      return price;
    }

    public String getName() {
      return name;
    }

    public String getCommission() {
      return commission;
    }

    public String getId() {
      return id;
    }

    public String getIs_generalize() {
      return is_generalize;
    }

    public String getAd() {
      return ad;
    }
  }


}
