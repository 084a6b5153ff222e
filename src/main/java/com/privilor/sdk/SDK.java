/*
 * SDK version code and name, held in public static fields that are not final and so can be
 * reassigned at runtime.
 */
package com.privilor.sdk;

public class SDK {

    public static int VERSION_CODE = 4;
    public static String VERSION_NAME = "0.6";
}
