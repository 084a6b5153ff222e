/*
 * Shared router path constants; about maps to "/cloud/test".
 */
package com.renrira.arouter;

public class RouterPath {
    public final static String about = "/cloud/test";

}
