package com.cloud.shop;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cloud.shopnew";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 188;
  public static final String VERSION_NAME = "3.0.5";
  public static final String BUILD_TIME = "2024-11-07 08:45:50";
  public static final boolean LOG_DEBUG = false;
}
