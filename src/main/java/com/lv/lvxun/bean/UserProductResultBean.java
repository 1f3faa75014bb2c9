/*
 * Holds one page of a user's products: getList returns a UserProductResult with paging ints
 * (currentPage, isMore, pageSize, startIndex, totalNum, totalPage) and an items list of
 * UserProductItem. The payload field is named list, and its getter is getList rather than getData.
 * The paging values are primitive ints, so any left unassigned read 0, while items reads null in
 * that case and should be checked before iterating. UserProductItem stores every value, price and
 * commission included, as a String with getters only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 个人产品
 */

public class UserProductResultBean extends BaseResultBean {
    private UserProductResult list;

    public UserProductResult getList() {
        return list;
    }

    public class UserProductResult {
        private int currentPage;
        private int isMore;
        private int pageSize;
        private int startIndex;
        private int totalNum;
        private int totalPage;
        private List<UserProductItem> items;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getIsMore() {
            return isMore;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<UserProductItem> getItems() {
            return items;
        }
    }

    /**
     * Field names follow a different style from ProductDetailBean, start_place and end_place here
     * against startPlace and endPlace there, so a mapping driven by field names would not match
     * the two.
     */
    public class UserProductItem {
        private String id;
        private String img;
        private String name;
        private String price;
        private String is_stick;//是否置顶
        private String start_place;
        private String end_place;
        private String commission;//佣金
        private String start_validity;
        private String end_validity;
        /**
         * endTitle and startTitle are separate strings from end_validity and start_validity;
         * nothing here computes one from the other.
         */
        private String endTitle;//有效期结束标题
        private String startTitle;//有效期开始标题
        private String is_generalize;//是否推广
        private String ad;//广告语

        public String getImg() {
            return img;
        }

        public String getEndTitle() {
            return endTitle;
        }

        public String getStart_place() {
            return start_place;
        }

        public String getEnd_place() {
            return end_place;
        }

        public String getStartTitle() {
            return startTitle;
        }

        public String getEnd_validity() {
            return end_validity;
        }

        public String getStart_validity() {
            return start_validity;
        }

        public String getIs_stick() {
            return is_stick;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getCommission() {
            return commission;
        }

        public String getId() {
            return id;
        }

        public String getIs_generalize() {
            return is_generalize;
        }

        public String getAd() {
            return ad;
        }
    }
}
