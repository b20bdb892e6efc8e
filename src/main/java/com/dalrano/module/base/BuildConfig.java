package com.dalrano.module.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrano.voice";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VERSION_CODE = "7";
  public static final String APP_VERSION_NAME = "1.0.7";
  public static final String APP_BUILD_CODE = "1007";
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrano.module.base";
  public static final String WECHAT_KEY = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";
  public static final String TENCENT_ID = "YOUR_TENCENT_APP_ID";
}
