/*
 * Result type adding one commentId string, readable but never set by this class.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 发布评论
 */

public class PublishCommentResultBean extends BaseResultBean {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
