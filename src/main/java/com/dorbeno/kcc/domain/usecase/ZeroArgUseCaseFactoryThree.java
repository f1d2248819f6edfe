/*
 * Provides LimbBuilder objects, which need no arguments; create() returns a single factory kept in
 * InstanceHolder, and every get() or newInstance() call builds a fresh LimbBuilder.
 */
package com.dorbeno.kcc.domain.usecase;

public final class ZeroArgUseCaseFactoryThree implements javax.inject.Provider<LimbBuilder> {
  @Override
  public LimbBuilder get() {
    return newInstance();
  }

  public static ZeroArgUseCaseFactoryThree create() {
    return InstanceHolder.create();
  }

  public static LimbBuilder newInstance() {
    return new LimbBuilder();
  }

  private static final class InstanceHolder {
    private static final ZeroArgUseCaseFactoryThree INSTANCE = new ZeroArgUseCaseFactoryThree();

    static ZeroArgUseCaseFactoryThree create() {
      return INSTANCE;
    }
  }
}
