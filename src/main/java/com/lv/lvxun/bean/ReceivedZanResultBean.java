/*
 * Models a paged list of ReceivedZanItem entries in the same shape as ReceivedCommentResultBean:
 * getData gives a ReceivedZanBean holding paging ints and an items list. Unassigned ints read 0
 * and an unassigned items list reads null, so callers should check it before iterating.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 收到的点赞
 */

public class ReceivedZanResultBean extends BaseResultBean {
    private ReceivedZanBean data;

    public ReceivedZanBean getData() {
        return data;
    }

    public class ReceivedZanBean {
        private int isMore;
        private int pageSize;
        private int totalPage;
        private List<ReceivedZanItem> items;

        public int getIsMore() {
            return isMore;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ReceivedZanItem> getItems() {
            return items;
        }
    }

    /**
     * Carries the same user and product string fields as ReceivedCommentItem but has no id,
     * content or reply_content and no setters, so every value is read-only once assigned.
     */
    public class ReceivedZanItem {
        private String uid;
        private String userName;
        private String head_img;
        private String ws_company;
        private String ws_duty;
        private String proId;
        private String title;
        private String proImg;
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public String getProId() {
            return proId;
        }

        public String getProImg() {
            return proImg;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getWs_company() {
            return ws_company;
        }

        public String getWs_duty() {
            return ws_duty;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
