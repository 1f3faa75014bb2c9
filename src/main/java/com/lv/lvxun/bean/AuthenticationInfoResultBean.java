/*
 * Carries a user's identity-verification record. The bean's data field holds an inner record with
 * review status, verification type, ID card images, legal name, the company-only social code and
 * licence, and the review times and reason. Both classes implement Serializable, and the inner
 * record has setters for every field, so it can be edited and passed along in serialized form.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.io.Serializable;

public class AuthenticationInfoResultBean extends BaseResultBean implements Serializable {
  public AuthenticationInfoBean getData() {
    return data;
  }

  /**
   * The field is public as well as exposed by getData, so callers may read or replace it directly;
   * it is null until set.
   */
  public AuthenticationInfoBean data;

  /**
   * As a non-static inner class it holds a hidden reference to the outer bean. Serializing a
   * record therefore also serializes that outer bean, so the outer class must stay Serializable or
   * serialization fails.
   */
  public class AuthenticationInfoBean implements Serializable {
    /**
     * The status codes are strings, so compare them with equals against values such as "3", never
     * with == or as numbers.
     */
    private String isApprove;//1未认证 2审核中 3已认证  4认证被驳回
    private String approveType;//   1个人  2公司
    private String idcardZ;//  身份证照片
    private String idcardF;// 身份证照片
    private String legalName;// 身份证上面的姓名
    private String socialCode;// 社会代码   认证类型为个人时，此字段为空
    private String businessLicense;//营业执照  认证类型为个人时，此字段为空
    private String approveTime;
    private String approveAuditTime;
    private String approveReason;

    public String getIsApprove() {
      return isApprove;
    }

    public void setIsApprove(String isApprove) {
      this.isApprove = isApprove;
    }

    public String getApproveType() {
      return approveType;
    }

    public void setApproveType(String approveType) {
      this.approveType = approveType;
    }

    public String getIdcardZ() {
      return idcardZ;
    }

    public void setIdcardZ(String idcardZ) {
      this.idcardZ = idcardZ;
    }

    public String getIdcardF() {
      return idcardF;
    }

    public void setIdcardF(String idcardF) {
      this.idcardF = idcardF;
    }

    public String getLegalName() {
      return legalName;
    }

    public void setLegalName(String legalName) {
      this.legalName = legalName;
    }

    public String getSocialCode() {
      return socialCode;
    }

    public void setSocialCode(String socialCode) {
      this.socialCode = socialCode;
    }

    public String getBusinessLicense() {
      return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
      this.businessLicense = businessLicense;
    }

    public String getApproveTime() {
      return approveTime;
    }

    public void setApproveTime(String approveTime) {
      this.approveTime = approveTime;
    }

    public String getApproveAuditTime() {
      return approveAuditTime;
    }

    public void setApproveAuditTime(String approveAuditTime) {
      this.approveAuditTime = approveAuditTime;
    }

    public String getApproveReason() {
      return approveReason;
    }

    public void setApproveReason(String approveReason) {
      this.approveReason = approveReason;
    }
  }
}
