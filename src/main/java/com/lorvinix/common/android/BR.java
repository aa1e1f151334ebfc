/*
 * Integer ids for data binding variables, one per view model name, with _all at zero as the id
 * data binding uses to mean every bound property.
 */
package com.lorvinix.common.android;

public class BR {
  public static final int _all = 0;

  public static final int homeVm = 1;

  public static final int mainVm = 2;

  public static final int optionVM = 3;

  public static final int settingVm = 4;

  public static final int splashVm = 5;

  public static final int userVM = 6;

  public static final int vipVm = 7;

  public static final int webVm = 8;
}
