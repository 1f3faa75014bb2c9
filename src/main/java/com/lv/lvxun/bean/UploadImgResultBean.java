/*
 * Result type adding one img string, readable through its getter only.
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

/**
 * 上传图片结果bean
 */

public class UploadImgResultBean extends BaseResultBean {
    private String img;

    public String getImg() {
        return img;
    }
}
