package com.pridatec.artworm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridatec.artworm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gw";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "1.8.9";
}
