package com.dorbeno.kcc.viewmodel;

import ff.a_2;

public final class PhoneTiltAngleViewModelKeyFactory implements a_2 {
  @Override
  public String get() {
    return keyValue();
  }

  /**
   * Returns the shared instance rather than a new one; repeated calls give the same object.
   */
  public static PhoneTiltAngleViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    return dagger.internal.b_2.d(PhoneTiltAngleViewModelHiltModules.PhoneTiltAngleKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * JVM class initialization makes this run once, even under concurrent first access.
     */
    private static final PhoneTiltAngleViewModelKeyFactory INSTANCE = new PhoneTiltAngleViewModelKeyFactory();

    static PhoneTiltAngleViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
