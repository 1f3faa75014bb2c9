/*
 * Carries an integer tag and an optional object over the event bus, so subscribers can tell events
 * apart by tag.
 */
package com.netease.nim.uikit.business;

public class BaseEventBean {
    /**
     * 标志
     */
    private int mTag;

    /**
     * 内容
     */
    private Object mObject;

    public BaseEventBean(int tag, Object object) {
        this.mTag = tag;
        this.mObject = object;
    }

    public int getTag() {
        return mTag;
    }

    public Object getObject() {
        return mObject;
    }
}
