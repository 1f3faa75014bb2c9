/*
 * Models a user's home page as one UserHomeBean returned by getData, holding profile strings plus
 * a productList of ProductItem. ProductItem is declared on the outer class rather than inside
 * UserHomeBean, but both are non-static inner classes of UserHomeResultBean, so each instance
 * needs an enclosing UserHomeResultBean. No field has a setter, so values can only arrive by
 * direct field assignment, such as reflective deserialization.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 用户主页信息bean
 */

public class UserHomeResultBean extends BaseResultBean {

    private UserHomeBean data;

    public UserHomeBean getData() {
        return data;
    }

    public class UserHomeBean {
        private String id;
        private String head_img;
        private String user_role;
        private String company;
        private String duty;
        private String name;
        private String phone;
        private String is_approve;
        private String address;
        private List<ProductItem> productList;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getId() {
            return id;
        }

        public String getIs_approve() {
            return is_approve;
        }

        public String getName() {
            return name;
        }

        public String getDuty() {
            return duty;
        }

        public String getCompany() {
            return company;
        }

        public List<ProductItem> getProductList() {
            return productList;
        }

        public String getUser_role() {
            return user_role;
        }
    }

    /**
     * A trimmed product record with only id, img and uid, kept separate from UserProductItem in
     * UserProductResultBean.
     */
    public class ProductItem {
        private String id;
        private String img;
        private String uid;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUid() {
            return uid;
        }
    }
}
