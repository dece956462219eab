package com.selvoto.shunxi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvoto.shunxi";
  public static final String BUILD_TYPE = "release";
  public static final String APP_BUILD_TYPE = "release";
  public static final boolean APP_LOG_STATUE = false;
  public static final String VERSION_NAME = "1.2.0";
  public static final int VERSION_CODE = 120;
}
