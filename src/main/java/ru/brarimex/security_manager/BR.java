/*
 * Assigns each bindable property name a fixed int from 0 through 11, and InnerBrLookup in
 * DataBinderMapperImpl maps these same numbers back to the matching names as strings.
 */
package ru.brarimex.security_manager;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int carRegister = 2;

  public static final int checkpoint = 3;

  public static final int event = 4;

  public static final int loginResource = 5;

  public static final int permanentPass = 6;

  public static final int resource = 7;

  public static final int retryCallback = 8;

  public static final int round = 9;

  public static final int roundResult = 10;

  public static final int roundTemplate = 11;
}
