/*
 * Lists selectable areas. data is a list of ExtensionAreaItem, and each item combines read-only
 * strings with two extra fields, selectCount and isCheck, that have setters.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class ExtensionAreaResultBean extends BaseResultBean {
  private List<ExtensionAreaItem> data;

  public List<ExtensionAreaItem> getData() {
    return data;
  }

  public class ExtensionAreaItem {
    private String id;
    private String cname;
    private String areaId;
    private String continentId;
    private String stateId;
    private String ifChild;

    /**
     * Unlike the string fields, selectCount and isCheck have setters. They start at 0 and false
     * until set.
     */
    private int selectCount;
    private boolean isCheck;

    public int getSelectCount() {
      return selectCount;
    }

    public void setSelectCount(int selectCount) {
      this.selectCount = selectCount;
    }

    public boolean isCheck() {
      return isCheck;
    }

    public void setCheck(boolean check) {
      isCheck = check;
    }

    public String getCname() {
      return cname;
    }

    public String getId() {
      return id;
    }

    public String getAreaId() {
      return areaId;
    }

    public String getContinentId() {
      return continentId;
    }

    public String getStateId() {
      return stateId;
    }

    public String getIfChild() {
      return ifChild;
    }
  }

}
