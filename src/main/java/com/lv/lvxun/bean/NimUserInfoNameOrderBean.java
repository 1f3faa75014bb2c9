/*
 * Holds the same contact fields as the company-ordered bean plus a checked flag for selection.
 * Natural order compares the pinyin forms of the names.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.utils.PinYinUtils;

/**
 * 通讯录好友（按姓名拼音排序）
 */
public class NimUserInfoNameOrderBean implements Comparable<NimUserInfoNameOrderBean> {

    private String name;
    private String company;
    private String headPic;
    private String account;
    private String post;
    /**
     * The only mutable field; it plays no part in ordering.
     */
    private boolean isCheck;//是否选中

    public NimUserInfoNameOrderBean(String name, String company, String headPic, String account, String post) {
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

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int compareTo(NimUserInfoNameOrderBean another) {
        // Equal names return 0, and a stable sort keeps such entries in their earlier order.
        return PinYinUtils.getPinYin(name).compareTo(PinYinUtils.getPinYin(another.getName()));
    }
}
