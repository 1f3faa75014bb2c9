/*
 * Lists the eleven keys of a numeric keypad, each pairing an action with its text. The ten digit
 * keys use add with their digit, and del uses delete with the text "del".
 */
package com.lv.lvxun.bean;

/**
 * 支付密码数字键盘按键
 */
public enum KeyboardEnum {
    one(ActionEnum.add, "1"),
    two(ActionEnum.add, "2"),
    three(ActionEnum.add, "3"),
    four(ActionEnum.add, "4"),
    five(ActionEnum.add, "5"),
    six(ActionEnum.add, "6"),
    seven(ActionEnum.add, "7"),
    eight(ActionEnum.add, "8"),
    nine(ActionEnum.add, "9"),
    zero(ActionEnum.add, "0"),
    del(ActionEnum.delete, "del");

    public enum ActionEnum {
        add, delete
    }

    private ActionEnum type;//按键动作
    private String value;//按键数值

    KeyboardEnum(ActionEnum type, String value) {
        this.type = type;
        this.value = value;
    }

    public ActionEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
