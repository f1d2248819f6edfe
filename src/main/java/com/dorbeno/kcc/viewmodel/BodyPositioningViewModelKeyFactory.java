/*
 * Supplies the BodyPositioningViewModel key string through Dagger's Factory interface. create()
 * returns one shared instance.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Factory;

public final class BodyPositioningViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return keyValue();
  }

  public static BodyPositioningViewModelKeyFactory create() {
    return InstanceHolder.instance();
  }

  public static String keyValue() {
    // checkNotNullFromProvides returns the string unchanged, or throws NullPointerException if
    // keyName() returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(BodyPositioningViewModelHiltModules.BodyPositioningKeyModule.keyName());
  }

  // Holds the shared instance, created on first use.
  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder once, on the first instance() call, so concurrent first
     * calls still get one object.
     */
    private static final BodyPositioningViewModelKeyFactory INSTANCE = new BodyPositioningViewModelKeyFactory();

    static BodyPositioningViewModelKeyFactory instance() {
      return INSTANCE;
    }
  }
}
