package com.jallano;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.overseas.jallano";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseas";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "3.2.0";
}
