/*
 * Response to placing an order. Beside the shared code and message, data holds the WeChat Pay
 * parameters as a set of fields and the Alipay order as one string.
 */
package com.lv.lvxun.bean;

import com.google.gson.annotations.SerializedName;
import com.lv.lvxun.base.BaseResultBean;

/**
 * 下单（获取第三方支付参数）
 */
public class PlaceAnOrderResultBean extends BaseResultBean {

    private PlaceAnOrderResult data;

    public PlaceAnOrderResult getData() {
        return data;
    }

    public class PlaceAnOrderResult {
        private WeChatInfo weChat;//微信支付参数
        private String alipay;//支付宝订单信息

        public WeChatInfo getWeChat() {
            return weChat;
        }

        public String getAlipay() {
            return alipay;
        }
    }

    public class WeChatInfo {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so the field is named _package; Gson maps the JSON key
         * "package" to it and, when reading, also accepts "_package".
         */
        @SerializedName(value = "package", alternate = {"_package"})
        private String _package;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String get_package() {
            return _package;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
