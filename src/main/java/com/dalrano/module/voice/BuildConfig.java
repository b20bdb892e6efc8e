package com.dalrano.module.voice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrano.module.voice";
  public static final String BUILD_TYPE = "release";
  public static final String GME_ID = "YOUR_GME_APP_ID";
  public static final String GME_KEY = "YOUR_GME_APP_KEY";
}
