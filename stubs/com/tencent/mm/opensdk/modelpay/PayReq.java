// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), an outside billing service: a payment request.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
