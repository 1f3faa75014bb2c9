/*
 * Pairs a phone contact's name and number with state filled in later: friend, registered and
 * invited flags, the invite text and the registered user's info. Only the name and number are
 * fixed at construction. Natural order compares the pinyin forms of the names, so sorting a list
 * puts contacts in pinyin order.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.utils.PinYinUtils;

/**
 * 手机联系人（按姓名拼音排序）
 */
public class MobileContactsBean implements Comparable<MobileContactsBean> {

    private String name;
    private String phone;
    private String sms;//邀请短信内容
    private boolean isFriend;//是否好友
    private boolean isRegist;//是否注册旅讯
    private boolean isInvite;//是否已邀请
    private UserInfoResultBean.UserInfoBean userInfoBean;//注册用户信息

    public MobileContactsBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isRegist() {
        return isRegist;
    }

    public void setRegist(boolean regist) {
        isRegist = regist;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public UserInfoResultBean.UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoResultBean.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    @Override
    public int compareTo(MobileContactsBean another) {
        // Only names are compared, so two contacts with the same name but different numbers return
        // 0 here while equals, which is not overridden, still tells them apart.
        return PinYinUtils.getPinYin(name).compareTo(PinYinUtils.getPinYin(another.getName()));
    }
}
