package com.altedor.dalverix;

import android.app.Application;

import com.altedor.dalverix.module.openim.TIM_APP;
import com.renrira.database.UserRepository;
import com.renrira.utils.ContextUtils;
import com.renrira.utils.SaveLogUtil;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

/**
 * Seeds the app context, loads the stored user (UserRepository) and starts IM and share; the click
 * uploads carry this build's channel and version.
 */
public class DalverixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.init(this);
        new UserRepository(this);
        SaveLogUtil.channel_number = BuildConfig.FLAVOR_channel;
        SaveLogUtil.version = BuildConfig.VERSION_NAME;
        TIM_APP.init(this);
        ShareUtilCommon.init(this);
    }
}
