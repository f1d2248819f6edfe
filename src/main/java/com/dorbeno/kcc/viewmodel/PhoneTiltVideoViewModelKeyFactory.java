package com.dorbeno.kcc.viewmodel;

import ff.a_2;

public final class PhoneTiltVideoViewModelKeyFactory implements a_2 {
  @Override
  public String get() {
    return keyValue();
  }

  public static PhoneTiltVideoViewModelKeyFactory create() {
    // Returns the one shared instance on every call.
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    return dagger.internal.b_2.d(PhoneTiltVideoViewModelHiltModules.PhoneTiltVideoKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * Created once through JVM class initialization, including when several threads call create()
     * first.
     */
    private static final PhoneTiltVideoViewModelKeyFactory INSTANCE = new PhoneTiltVideoViewModelKeyFactory();

    static PhoneTiltVideoViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
