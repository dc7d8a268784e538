package com.syberel.basedemeo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nanjingwxiao.hmxq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "3.6.42";
  public static final boolean isRelease = true;
}
