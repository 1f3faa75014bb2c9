/*
 * Result type bundling four separate payloads: a list of UserInfoBean records reused from
 * UserInfoResultBean, a list of uid strings, a list of InviteItem entries holding id, uid and
 * phone, and an sms string. Nothing here links the lists to each other; all are read-only and read
 * null until assigned.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

/**
 * 上传手机号码结果bean
 */

public class UploadPhonesResultBean extends BaseResultBean {
    private List<UserInfoResultBean.UserInfoBean> data;
    private List<String> uidList;
    private List<InviteItem> inviteList;
    private String sms;//短信内容

    public String getSms() {
        return sms;
    }

    public List<UserInfoResultBean.UserInfoBean> getData() {
        return data;
    }

    public List<InviteItem> getInviteList() {
        return inviteList;
    }

    public List<String> getUidList() {
        return uidList;
    }

    public class InviteItem {
        private String id;
        private String uid;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }
    }
}
