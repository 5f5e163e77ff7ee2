package com.evlalin.generic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.clubapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "club";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.3";
  public static final String DEEPLINK_SCHEME = "clubapp-deeplink";
  public static final String DEEPLINK_HOST = "clubapp.deeplink.example";
}
