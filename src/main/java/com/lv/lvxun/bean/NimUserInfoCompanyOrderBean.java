/*
 * Holds one contact's name, company, avatar, account and post, all fixed at construction. Natural
 * order compares the pinyin forms of the company names.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.utils.PinYinUtils;

/**
 * 通讯录好友（按公司拼音排序）
 */
public class NimUserInfoCompanyOrderBean implements Comparable<NimUserInfoCompanyOrderBean> {

    private String name;
    private String company;
    private String headPic;
    private String account;
    private String post;

    public NimUserInfoCompanyOrderBean(String name, String company, String headPic, String account, String post) {
        this.name = name;
        this.company = company;
        this.headPic = headPic;
        this.account = account;
        this.post = post;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getAccount() {
        return account;
    }

    public String getPost() {
        return post;
    }

    @Override
    public int compareTo(NimUserInfoCompanyOrderBean another) {
        // Contacts at the same company compare as 0, and Collections.sort is stable, so they keep
        // their earlier relative order.
        return PinYinUtils.getPinYin(company).compareTo(PinYinUtils.getPinYin(another.getCompany()));
    }
}
