/*
 * Holds a menu entry's id, icon resource and label, set once in the constructor and only read
 * afterward.
 */
package com.lv.lvxun.bean;

/**
 * 弹出菜单条目（也用作事件携带的数据）
 */
public class PopMenuItemBean {

    private int id;//条目id，从1开始
    private int icon;//图标，-1为无图标
    private String menuName;//条目名称

    public PopMenuItemBean(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getMenuName() {
        return menuName;
    }
}
