// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), an outside billing service. No payment is made: sendReq
// answers as WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent then gets a
// PayResp that says the user cancelled (ERR_USER_CANCEL); only a test's own call to answerPaidForTest(true) makes it
// answer ERR_OK. sendReq returns false when the app has no such activity.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR = "_wxapi_standin_errcode", EXTRA_PREPAY = "_wxapi_standin_prepayid",
            EXTRA_EXT = "_wxapi_standin_extdata", EXTRA_TRANSACTION = "_wxapi_standin_transaction";
    private static boolean sPaidForTest;

    /** Test-only: makes later payments answer paid (true) or cancelled (false). */
    public static void answerPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) return false;
                PayReq pay = (PayReq) req;
                Intent intent = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR, sPaidForTest ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra(EXTRA_PREPAY, pay.prepayId).putExtra(EXTRA_EXT, pay.extData)
                        .putExtra(EXTRA_TRANSACTION, pay.transaction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (app.getPackageManager().resolveActivity(intent, 0) == null) return false;
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR)) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_COMM);
                resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "cancelled";
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY);
                resp.extData = intent.getStringExtra(EXTRA_EXT);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
