/*
 * Carries login output on top of the shared result fields: a user id, an information flag, an
 * access token and a second token. All are strings read through getters.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

public class LoginResultBean extends BaseResultBean {

  private String uid;
  private String is_information;
  private String accessToken;
  private String yunxinToken;

  public String getUid() {
    return uid;
  }

  public String getIs_information() {
    return is_information;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getYunxinToken() {
    return yunxinToken;
  }
}
