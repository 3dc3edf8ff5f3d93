/*
 * Holds the JPUSH_MESSAGE permission name as a string constant.
 */
package com.pridatec.artworm;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pridatec.artworm.permission.JPUSH_MESSAGE";
  }
}
