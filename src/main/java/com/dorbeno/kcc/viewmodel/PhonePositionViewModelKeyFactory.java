package com.dorbeno.kcc.viewmodel;

import ff.a_2;

public final class PhonePositionViewModelKeyFactory implements a_2 {
  @Override
  public String get() {
    return keyValue();
  }

  /**
   * Always returns the same instance. The class has no fields, so every caller gets identical
   * behaviour.
   */
  public static PhonePositionViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    return dagger.internal.b_2.d(PhonePositionViewModelHiltModules.PhonePositionKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * JVM class initialization runs this exactly once, even when several threads reach create() at
     * the same time.
     */
    private static final PhonePositionViewModelKeyFactory INSTANCE = new PhonePositionViewModelKeyFactory();

    static PhonePositionViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
