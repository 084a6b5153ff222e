package com.renrira.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Device facts sent with reports; the fields are read from ContextUtils' context when the class
 * is first used.
 */
public class PhoneInfoUtil {

    public static String AppVersion;
    public static String SystemVersion = Build.VERSION.RELEASE;
    public static String ModelVersion = Build.MODEL;
    public static String DisplaySize;
    public static String PhoneIMEI;

    static {
        Context context = ContextUtils.getContext();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            AppVersion = getVersionName(context);
            DisplaySize = dm.widthPixels + "*" + dm.heightPixels;
            PhoneIMEI = getDevicid(context);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The Android id of this device, "" when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getDevicid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getNetworkTypename() {
        return NetUtils.getNetworkType(ContextUtils.getContext());
    }

    /**
     * Current time and device id joined, as SaveLogUtil builds its conversationId.
     */
    public static String getDonversationId() {
        return System.currentTimeMillis() + getDevicid(ContextUtils.getContext());
    }
}
