/*
 * Describes a user: getData returns one UserInfoBean, and the outer result also carries
 * servicePhone, groupCount and serviceId strings beside it. UserInfoBean is a non-static inner
 * class that also serves as the element type of the data list in UploadPhonesResultBean, so both
 * responses share its shape. Every field in UserInfoBean is a String with a getter, and every
 * field except isDisabled has a setter, so callers can patch a held record field by field. Setters
 * store the reference they are given without checks, so null or blank input is kept as-is.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 用户信息bean
 */

public class UserInfoResultBean extends BaseResultBean {

    /**
     * These three strings sit on the outer result beside data rather than inside UserInfoBean, so
     * they are reached through the result object, not through the user record.
     */
    private String servicePhone;
    private String groupCount;
    private String serviceId;
    /**
     * Reads null until assigned; the outer class has no setter for it.
     */
    private UserInfoBean data;

    public String getServicePhone() {
        return servicePhone;
    }

    public UserInfoBean getData() {
        return data;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Being a non-static inner class, a new instance must be created as outer.new UserInfoBean(),
     * tied to an existing UserInfoResultBean.
     */
    public class UserInfoBean {
        private String address;//地址
        /**
         * The approve-related fields (isApprove, approveType, approveTime, approveAuditTime,
         * approveReason) are independent strings; setting one does not clear or update the others,
         * so earlier values remain unless callers reset them too.
         */
        private String approveAuditTime;//审核时间
        private String approveReason;//审核失败的原因
        private String approveTime;//申请时间
        private String approveType;//身份
        /**
         * balance and redPacket are text, not numbers; a value such as "12.50" must be parsed, for
         * example with new BigDecimal, before any arithmetic, and parsing null or non-numeric text
         * throws.
         */
        private String balance;//帐户金额
        private String businessLicense;//营业执照
        /**
         * Each place level keeps its code and its name in separate fields, so setCityCode does not
         * change cityName; callers updating a location must set both to keep them consistent.
         */
        private String cityCode;
        private String cityName;
        private String countryCode;
        /**
         * countryHasChild and provinceHasChild are plain strings with no link to the code fields;
         * nothing here derives them.
         */
        private String countryHasChild;
        private String countryName;
        private String headImg;
        private String id;
        private String idcardF;//身份证反面
        private String idcardZ;//身份证正面
        private String isApprove;//是否认证
        /**
         * isDisabled is the one field with a getter but no setter, so code holding the record can
         * only read it once assigned.
         */
        private String isDisabled;//是否禁用
        private String legalName;//法人名字
        private String name;// 登录用户名字
        private String phone;
        private String pid;
        /**
         * productNum, recentlyNum and unreadNum are counts stored as strings;
         * Integer.parseInt("3") gives 3, while parsing null or "abc" throws NumberFormatException.
         */
        private String productNum;//产品数量
        private String provinceCode;
        private String provinceHasChild;
        private String provinceName;
        /**
         * qqOpenid, wbOpenid and wxOpenid are three independent strings, each with its own getter
         * and setter; setting one leaves the others untouched.
         */
        private String qqOpenid;
        private String recentlyNum;//最近访客数
        private String redPacket;//红包余额
        private String signature;//个性签名
        private String socialCode;//社会信用代码
        private String unreadNum;
        private String wbOpenid;
        private String wsCompany;
        private String wsDuty;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSignature() {
            return signature;
        }

        public String getIsApprove() {
            return isApprove;
        }

        public String getApproveType() {
            return approveType;
        }

        public String getIdcardZ() {
            return idcardZ;
        }

        public String getIdcardF() {
            return idcardF;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getSocialCode() {
            return socialCode;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public String getApproveAuditTime() {
            return approveAuditTime;
        }

        public String getApproveReason() {
            return approveReason;
        }

        /**
         * Returns wxOpenid, whose field is declared further down; Java resolves fields regardless
         * of declaration order, so the getter works here.
         */
        public String getWxOpenid() {
            return wxOpenid;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public String getWsDuty() {
            return wsDuty;
        }

        public String getWsCompany() {
            return wsCompany;
        }

        public String getBalance() {
            return balance;
        }

        public String getProductNum() {
            return productNum;
        }

        public String getRecentlyNum() {
            return recentlyNum;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public String getWbOpenid() {
            return wbOpenid;
        }

        public String getUnreadNum() {
            return unreadNum;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getAddress() {
            return address;
        }

        public String getPid() {
            return pid;
        }

        /**
         * Placed among the methods, yet an ordinary private instance field like the ones declared
         * above.
         */
        private String wxOpenid;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setIsApprove(String isApprove) {
            this.isApprove = isApprove;
        }

        public void setApproveType(String approveType) {
            this.approveType = approveType;
        }

        public void setIdcardZ(String idcardZ) {
            this.idcardZ = idcardZ;
        }

        public void setIdcardF(String idcardF) {
            this.idcardF = idcardF;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public void setSocialCode(String socialCode) {
            this.socialCode = socialCode;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public void setApproveAuditTime(String approveAuditTime) {
            this.approveAuditTime = approveAuditTime;
        }

        public void setApproveReason(String approveReason) {
            this.approveReason = approveReason;
        }

        public void setWxOpenid(String wxOpenid) {
            this.wxOpenid = wxOpenid;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public void setWsCompany(String wsCompany) {
            this.wsCompany = wsCompany;
        }

        public void setWsDuty(String wsDuty) {
            this.wsDuty = wsDuty;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public void setRecentlyNum(String recentlyNum) {
            this.recentlyNum = recentlyNum;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public void setWbOpenid(String wbOpenid) {
            this.wbOpenid = wbOpenid;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountryHasChild() {
            return countryHasChild;
        }

        public void setCountryHasChild(String countryHasChild) {
            this.countryHasChild = countryHasChild;
        }

        public String getProvinceHasChild() {
            return provinceHasChild;
        }

        public void setProvinceHasChild(String provinceHasChild) {
            this.provinceHasChild = provinceHasChild;
        }

        public String getIsDisabled() {
            return isDisabled;
        }
    }
}
