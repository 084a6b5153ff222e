/*
 * Connects the app to the TIM chat layer: init hands the Application to TIM_Business, and goIm
 * requests IM credentials through LoginModel, then signs in with them via TIM_Business.loginSign.
 */
package com.altedor.dalverix.module.openim;

import android.app.Application;

import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.renrira.http.HttpResult;
import com.tencent.qcloud.timchat.TIM_Business;

import io.reactivex.disposables.Disposable;

public class TIM_APP {

    public static void init(Application context) {
        TIM_Business.init(context);
    }

    public static void goIm() {
        LoginModel.getIM_info(1, new HttpResult() {
            @Override
            public void loadSuccess(int REQUEST_CODE, Object sth) {
                // The cast assumes the success payload for request code 1 is a SimpleData, and any
                // other type throws ClassCastException here.
                SimpleData data = (SimpleData)sth;
                TIM_Business.loginSign(data.identifier, data.userSig, data.target);
            }

            @Override
            public void loadFail(int REQUEST_CODE, Throwable error) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

}
