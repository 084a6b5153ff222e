// Stand-in for MobSDK tools (com.mob.tools.utils): looks up a string resource of the app by its name (0 if none).
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
