package com.cloud.zhikao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bellanix.huaxia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cloud_branch_huaxiayxtk";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "3.7.0";
  public static final String baseUrl = "http://tiku.example/api/manage-app";
  public static final String bugly_app_id = "YOUR_BUGLY_APP_ID";
  public static final boolean debug = false;
}
