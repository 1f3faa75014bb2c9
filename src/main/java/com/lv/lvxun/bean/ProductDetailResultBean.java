/*
 * Holds one product's details as the data payload of a result type extending BaseResultBean. The
 * outer bean only wraps a single ProductDetailBean reached through getData, which stays null until
 * something assigns the private field, since no setter exists for it. Every detail value is a
 * String, including price, commission, commentNum and zanNum, so callers needing numbers must
 * parse them first. ProductDetailBean is a non-static inner class, so each instance belongs to an
 * enclosing ProductDetailResultBean.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 产品详情bean
 */

public class ProductDetailResultBean extends BaseResultBean {

    private ProductDetailBean data;

    public ProductDetailBean getData() {
        return data;
    }

    public class ProductDetailBean {
        private String id;
        private String is_col;
        private String is_zan;
        private String uid;
        private String img;
        private String userImg;
        private String startPlace;
        private String endPlace;
        private String end_validity;
        private String start_validity;
        private String price;
        private String title;
        private String commission;
        private String ad;
        private String commentNum;
        private String zanNum;

        public String getImg() {
            return img;
        }

        public String getEnd_validity() {
            return end_validity;
        }

        public String getStart_validity() {
            return start_validity;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getCommission() {
            return commission;
        }

        public String getId() {
            return id;
        }

        public String getAd() {
            return ad;
        }

        public String getIs_col() {
            return is_col;
        }

        /**
         * is_col, is_zan and zanNum are the only fields with setters, so code holding a loaded
         * bean can update these three in place while every other field keeps the value it was
         * first given.
         */
        public void setIs_col(String is_col) {
            this.is_col = is_col;
        }

        public String getZanNum() {
            return zanNum;
        }

        public void setZanNum(String zanNum) {
            this.zanNum = zanNum;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUid() {
            return uid;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getStartPlace() {
            return startPlace;
        }

        public String getEndPlace() {
            return endPlace;
        }
    }
}
