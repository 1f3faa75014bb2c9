/*
 * Result type whose data is a list of UserRoleBean id and name pairs; the list reads null until
 * assigned, and no field has a setter.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 用户角色列表信息bean
 */

public class UserRoleResultBean extends BaseResultBean {

    private List<UserRoleBean> data;

    public List<UserRoleBean> getData() {
        return data;
    }

    public class UserRoleBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
