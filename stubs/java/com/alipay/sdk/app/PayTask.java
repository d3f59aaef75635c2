// Stand-in for the Alipay SDK's PayTask (no registry serves it): it answers unpaid (6001) unless a test calls setAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String answer = "6001";

    public PayTask(Activity activity) {
    }

    // Tests only: the resultStatus the next payV2 call answers with (e.g. "9000"); later calls answer 6001 again.
    public static void setAnswer(String resultStatus) {
        answer = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("result", "");
        result.put("memo", "9000".equals(answer) ? "" : "用户取消");
        answer = "6001";
        return result;
    }
}
