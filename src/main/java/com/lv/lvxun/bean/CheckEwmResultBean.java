/*
 * Maps a two-level status reply like the sample in its comment: an outer status plus an info
 * object holding its own status and a list of strings. Only getters are provided.
 */
package com.lv.lvxun.bean;

import java.util.List;

public class CheckEwmResultBean {

  /**
   * status : 1
   * info : {"status":1,"data":["success"]}
   */

  private int status;
  private CheckEwmResult info;

  public int getStatus() {
    return status;
  }

  public CheckEwmResult getInfo() {
    return info;
  }

  public class CheckEwmResult {
    /**
     * status : 1
     * data : ["success"]
     */

    private int status;
    private List<String> data;

    public int getStatus() {
      return status;
    }

    public List<String> getData() {
      return data;
    }
  }

}
