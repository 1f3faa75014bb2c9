/*
 * Result type whose data is a list of SunAccountBean entries, each holding id, name, phone, duty
 * and company strings. The list reads null if never assigned, and each entry, being a non-static
 * inner class, needs an enclosing SunAccountResultBean.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 个人子账号
 */

public class SunAccountResultBean extends BaseResultBean {
    private List<SunAccountBean> data;

    public List<SunAccountBean> getData() {
        return data;
    }

    public class SunAccountBean {
        private String id;
        private String name;
        private String phone;
        private String duty;
        private String company;

        public String getPhone() {
            return phone;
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

        public String getId() {
            return id;
        }
    }
}
