// Stand-in for the Alipay SDK (com.alipay.sdk), an outside billing service: no payment is made. payV2 answers that
// the payment was cancelled (resultStatus "6001"); only a test's own call to answerPaidForTest(true) makes it answer
// paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean sPaidForTest;

    /** Test-only: makes later payments answer paid (true) or cancelled (false). */
    public static void answerPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", sPaidForTest ? "" : "cancelled");
        return result;
    }
}
