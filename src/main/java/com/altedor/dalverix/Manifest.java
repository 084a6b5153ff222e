/*
 * Holds this app's custom permission names as string constants, each starting with the application
 * ID so they stay unique to this package.
 */
package com.altedor.dalverix;

public final class Manifest { 
  public static final class permission { 
    public static final String C2D_MESSAGE="com.altedor.dalverix.permission.C2D_MESSAGE";
 
    public static final String MESSAGE="com.altedor.dalverix.push.permission.MESSAGE";
 
    public static final String MIPUSH_RECEIVE="com.altedor.dalverix.permission.MIPUSH_RECEIVE";
 
  } 
}
