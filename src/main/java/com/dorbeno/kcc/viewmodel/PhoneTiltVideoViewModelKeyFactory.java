/*
 * Supplies the PhoneTiltVideoViewModel key string through Dagger's Factory interface. get() and
 * keyValue() return the same checked value.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Factory;

public final class PhoneTiltVideoViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return keyValue();
  }

  public static PhoneTiltVideoViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    // Returns keyName() unchanged, or throws NullPointerException if it returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(PhoneTiltVideoViewModelHiltModules.PhoneTiltVideoKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder once, on the first instance() call, so all create() calls
     * share this object.
     */
    private static final PhoneTiltVideoViewModelKeyFactory INSTANCE = new PhoneTiltVideoViewModelKeyFactory();

    static PhoneTiltVideoViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
