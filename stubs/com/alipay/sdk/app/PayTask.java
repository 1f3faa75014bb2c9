/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk): there is no Alipay here, so every payment comes back
 * unpaid, resultStatus "6001" (the user left without paying). Only a test may change sResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
