/*
 * Supplies the PhoneTiltAngleViewModel key string through Dagger's Factory interface. get() and
 * keyValue() return the same checked value.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Factory;

public final class PhoneTiltAngleViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return keyValue();
  }

  public static PhoneTiltAngleViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    // Returns keyName() unchanged, or throws NullPointerException if it returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(PhoneTiltAngleViewModelHiltModules.PhoneTiltAngleKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder once, on the first instance() call, so all create() calls
     * share this object.
     */
    private static final PhoneTiltAngleViewModelKeyFactory INSTANCE = new PhoneTiltAngleViewModelKeyFactory();

    static PhoneTiltAngleViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
