package com.syletia.laquesis.domain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.syletia.laquesis.domain";
  public static final String BUILD_TYPE = "release";
  public static final String DEV_BASE_URL = "http://10.0.2.2:8089";
  public static final String PROD_BASE_URL = "https://experiments-cdn.example";
  public static final String VERSION_NAME = "2.15.1";
}
