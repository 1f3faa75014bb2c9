/*
 * Models a paged list: getData returns a ReceivedCommentResult whose items list holds
 * ReceivedCommentItem entries. The paging numbers isMore, pageSize and totalPage are primitive
 * ints, so any left unassigned read as 0, while an unassigned items list reads null rather than
 * empty. Both nested types are non-static inner classes, so each instance is bound to an enclosing
 * ReceivedCommentResultBean.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 收到的评论
 */

public class ReceivedCommentResultBean extends BaseResultBean {
    private ReceivedCommentResult data;

    public ReceivedCommentResult getData() {
        return data;
    }

    public class ReceivedCommentItem {
        private String id;
        private String uid;
        private String userName;
        private String head_img;
        private String ws_company;
        private String ws_duty;
        private String proId;
        private String title;
        private String proImg;
        private String content;
        private String reply_content;
        private String create_time;

        public String getUid() {
            return uid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getProId() {
            return proId;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getUserName() {
            return userName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getProImg() {
            return proImg;
        }

        public String getWs_duty() {
            return ws_duty;
        }

        public String getWs_company() {
            return ws_company;
        }

        /**
         * reply_content is the only field here with a setter, so a caller can store new reply text
         * on an item it already holds without rebuilding it; all other fields are read-only.
         */
        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getId() {
            return id;
        }
    }

    public class ReceivedCommentResult {
        private int isMore;
        private int pageSize;
        private int totalPage;
        private List<ReceivedCommentItem> items;

        public int getIsMore() {
            return isMore;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ReceivedCommentItem> getItems() {
            return items;
        }
    }

}
