/*
 * Pairs an input flag with the entered text. Both are set only by the constructor and read through
 * getters, with no result fields.
 */
package com.lv.lvxun.bean;

/**
 * 功能描述：输入框提交使用
 */

public class InputCommitBean {
  private String inputFlag;//输入标识
  private String inputContent;

  public InputCommitBean(String inputFlag, String inputContent) {
    this.inputFlag = inputFlag;
    this.inputContent = inputContent;
  }

  public String getInputFlag() {
    return inputFlag;
  }

  public String getInputContent() {
    return inputContent;
  }
}
