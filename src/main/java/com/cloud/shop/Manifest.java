/*
 * Exposes the app's custom push-message permission name as a constant.
 */
package com.cloud.shop;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.cloud.shopnew.permission.JPUSH_MESSAGE";
  }
}
