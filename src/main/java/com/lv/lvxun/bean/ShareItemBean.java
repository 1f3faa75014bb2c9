/*
 * Holds a share option's label, icon resource and an int tag, all fixed at construction and
 * exposed only through getters.
 */
package com.lv.lvxun.bean;

/**
 * 分享条目
 */
public class ShareItemBean {

    private String shareName;//分享名称
    private int shareIcon;//分享图标
    private int shareTag;//分享标识

    public ShareItemBean(String shareName, int shareIcon, int shareTag) {
        this.shareName = shareName;
        this.shareIcon = shareIcon;
        this.shareTag = shareTag;
    }

    public String getShareName() {
        return shareName;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public int getShareTag() {
        return shareTag;
    }
}
