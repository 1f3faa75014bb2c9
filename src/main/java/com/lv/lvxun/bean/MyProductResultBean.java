/*
 * Represents one page of the user's products. list holds paging counters and a list of
 * MyProductItem, whose fields follow the sample in the comment above it. The outer, page and item
 * classes all implement Serializable. The page and item classes are non-static inner classes, so
 * serializing one also serializes its enclosing instances, and every outer level must stay
 * Serializable. Items have setters for every field except oid, which is read-only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：我的产品
 */
public class MyProductResultBean extends BaseResultBean implements Serializable {
  /**
   * The field is named list, but it holds a page object rather than a List; its getter is getList.
   */
  private MyProductResult list;

  public MyProductResult getList() {
    return list;
  }

  public class MyProductResult implements Serializable {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    private List<MyProductItem> items;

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

    public List<MyProductItem> getItems() {
      return items;
    }
  }

  /**
   * commission : 0.00
   * endTitle : 美国华盛顿州
   * end_place : 4483
   * end_validity : 1972-11-30
   * id : 1
   * is_stick : 0
   * name : dd
   * price : 50000
   * startTitle : 北卡罗莱纳州
   * start_place : 4434
   * start_validity : 1971-02-23
   * is_generalize :  0：表示当前产品可以推广。 1：表示当前产品已推广，不能再推广。 2：表示当前产品在推广中，不能推广。
   * ad : 1
   * img :
   * disType : 1:周游 2:包车 4:旅拍
   * oid： 确定是当前用户创建的产品 才有oid参数返回
   */
  public class MyProductItem implements Serializable {
    private String commission;
    private String endTitle;
    private String end_place;
    private String end_validity;
    private String id;
    private String is_stick;
    private String name;
    private String price;
    private String startTitle;
    private String start_place;
    private String start_validity;
    /**
     * dqDay is the only field missing from the sample keys above. It has a getter and a setter
     * like the others.
     */
    private String dqDay;
    /**
     * Compare this value as a String, for example "0".equals(getIs_generalize()) for the
     * promotable case listed above. A direct comparison with an int literal does not compile.
     */
    private String is_generalize;
    private String ad;
    private String img;
    /**
     * The comment above lists disType codes that differ from those on FindTypeItem's disType, so
     * the same number means different things in the two beans. Keep their mappings separate.
     */
    private String disType;
    /**
     * oid has a getter but no setter. The comment above says it is returned only for products the
     * current user created, so expect null for other products.
     */
    private String oid;

    public String getCommission() {
      return commission;
    }

    public void setCommission(String commission) {
      this.commission = commission;
    }

    public String getEndTitle() {
      return endTitle;
    }

    public void setEndTitle(String endTitle) {
      this.endTitle = endTitle;
    }

    public String getEnd_place() {
      return end_place;
    }

    public void setEnd_place(String end_place) {
      this.end_place = end_place;
    }

    public String getEnd_validity() {
      return end_validity;
    }

    public void setEnd_validity(String end_validity) {
      this.end_validity = end_validity;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getIs_stick() {
      return is_stick;
    }

    public void setIs_stick(String is_stick) {
      this.is_stick = is_stick;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getStartTitle() {
      return startTitle;
    }

    public void setStartTitle(String startTitle) {
      this.startTitle = startTitle;
    }

    public String getStart_place() {
      return start_place;
    }

    public void setStart_place(String start_place) {
      this.start_place = start_place;
    }

    public String getStart_validity() {
      return start_validity;
    }

    public void setStart_validity(String start_validity) {
      this.start_validity = start_validity;
    }

    public String getDqDay() {
      return dqDay;
    }

    public void setDqDay(String dqDay) {
      this.dqDay = dqDay;
    }

    public String getIs_generalize() {
      return is_generalize;
    }

    public void setIs_generalize(String is_generalize) {
      this.is_generalize = is_generalize;
    }

    public String getAd() {
      return ad;
    }

    public void setAd(String ad) {
      this.ad = ad;
    }

    public String getImg() {
      return img;
    }

    public void setImg(String img) {
      this.img = img;
    }

    public String getDisType() {
      return disType;
    }

    public void setDisType(String disType) {
      this.disType = disType;
    }

    public String getOid() {
      return oid;
    }
  }
}
