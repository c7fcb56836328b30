package ru.brarimex.security_manager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ru.brarimex.security_manager";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "9.5";

  public static final int VERSION_CODE = 275;
}
