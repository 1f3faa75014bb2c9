/*
 * Supplies a list of items under data, each with an id, a price and a marker note as strings. Only
 * getters are declared, and the list is null until set.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class ExtensionExplainResultBean extends BaseResultBean {
  private List<ExtensionExplainItem> data;

  public List<ExtensionExplainItem> getData() {
    return data;
  }

  public class ExtensionExplainItem {
    private String id;
    private String price;
    private String marker;//备注

    public String getId() {
      return id;
    }

    public String getPrice() {
      return price;
    }

    public String getMarker() {
      return marker;
    }
  }
}
