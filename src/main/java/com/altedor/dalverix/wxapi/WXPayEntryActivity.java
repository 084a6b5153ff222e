/*
 * Receives WeChat's payment callback. Each incoming intent, at creation or redelivered to a
 * running instance, is parsed by the WeChat SDK, which calls back onResp. onResp passes the error
 * code to PayFactory and closes the screen.
 */
package com.altedor.dalverix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altedor.dalverix.module.pay.PayFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens (by this name) to hand back a payment's answer.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent for any later read.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayFactory.onWeixinResp(resp.errCode);
        finish();
    }
}
