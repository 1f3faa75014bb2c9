/*
 * Describes the latest app version under data: id, version number, release log, an integer
 * version, two forcing flags and a download address.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class NewVersionResultBean extends BaseResultBean {

  /**
   * id : 1
   * no : 1.0.1
   * tLog : 第一版本发布
   * versions : 1
   * appUrl :
   * isQz : 0
   * versionType : 1
   */

  private NewVersionBean data;

  public NewVersionBean getData() {
    return data;
  }

  public class NewVersionBean {
    private String id;//新版本id
    private String no;//新版本编号
    private int versions;
    /**
     * versionType and isQz are separate ints on different scales, 1 or 2 versus 0 or 1. Code that
     * decides on a forced update must read the field it means.
     */
    private int versionType;//版本类型:   1：不强制；   2，强制
    private int isQz;//是否强制，0：否；1：是
    private String appUrl;//下载最新apk的地址
    private String tLog;

    public String getId() {
      return id;
    }

    public String getNo() {
      return no;
    }

    public int getVersions() {
      return versions;
    }

    public int getVersionType() {
      return versionType;
    }

    public int getIsQz() {
      return isQz;
    }

    public String getAppUrl() {
      return appUrl;
    }

    public String gettLog() {
      return tLog;
    }
  }


}
