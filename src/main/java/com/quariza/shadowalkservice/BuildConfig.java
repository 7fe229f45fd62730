package com.quariza.shadowalkservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quariza.shadowalkservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ME";
  public static final int VERSION_CODE = 10090;
  public static final String VERSION_NAME = "1.0.90";
  public static final String HOST = "https://gateway1.service.example";
}
