/*
 * Supplies the CameraPermissionViewModel key string through Dagger's Factory interface. get() and
 * keyValue() return the same checked value.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Factory;

public final class CameraPermissionViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return keyValue();
  }

  public static CameraPermissionViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    // Returns keyName() unchanged, or throws NullPointerException if it returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraPermissionViewModelHiltModules.CameraPermissionKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * Initialized by the JVM once, on the first instance() call, so every create() returns this
     * same object.
     */
    private static final CameraPermissionViewModelKeyFactory INSTANCE = new CameraPermissionViewModelKeyFactory();

    static CameraPermissionViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
