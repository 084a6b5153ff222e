package com.altedor.dalverix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.altedor.dalverix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hxsGym_baidu";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.6.4";
  public static final String FLAVOR_product = "hxs";
  public static final Boolean SERVER_HOST_PRODUCT = true;
  public static final String OSS_IMAGE_SERVER = "PROD";
  public static final String FLAVOR_channel = "gym_baidu";
  public static final String XINGE_REGISTER = "PROD";
  public static final String H5_GYM_HOST = "http://h5.gymapp.example/";
  public static final String SERVRE_HOST_BURY = "http://bury.gymapp.example/burying/";
  public static final boolean LOG_DEBUG = false;
  public static final String SERVRE_HOST = "http://control.gymapp.example/";
  public static final String SERVRE_HOST_SHOP = "http://shop.gymapp.example/";
}
