package com.sky.trip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sky.trip";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 25042400;
  public static final String VERSION_NAME = "1.0.2";
}
