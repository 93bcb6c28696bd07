package com.talvirio.pdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvirio.pdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "RENGONG";
  public static final int VERSION_CODE = 470;
  public static final String VERSION_NAME = "3.4.1.0";
}
