/*
 * Mutable value object for one area choice: id, title, the ifChild flag and the current level, all
 * strings. The constructor sets all four together, and setters can change them. It does not extend
 * BaseResultBean, so it carries no result fields.
 */
package com.lv.lvxun.bean;

/**
 * 功能描述：地区筛选搜索mode
 */

public class ChoiceAreaCommitBean {
  private String id;
  private String title;
  private String ifChild;
  private String currentLevel;

  public ChoiceAreaCommitBean(String id, String title, String ifChild, String currentLevel) {
    this.id = id;
    this.title = title;
    this.ifChild = ifChild;
    this.currentLevel = currentLevel;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getIfChild() {
    return ifChild;
  }

  public void setIfChild(String ifChild) {
    this.ifChild = ifChild;
  }

  public String getCurrentLevel() {
    return currentLevel;
  }

  public void setCurrentLevel(String currentLevel) {
    this.currentLevel = currentLevel;
  }
}
