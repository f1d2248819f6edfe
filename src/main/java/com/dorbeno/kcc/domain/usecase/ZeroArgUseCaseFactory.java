/*
 * Provides CountdownTimerUseCase objects, which take no dependencies; create() hands out one
 * lazily built factory instance, while get() and newInstance() construct a new use case each time.
 */
package com.dorbeno.kcc.domain.usecase;

public final class ZeroArgUseCaseFactory implements javax.inject.Provider<CountdownTimerUseCase> {
  @Override
  public CountdownTimerUseCase get() {
    return newInstance();
  }

  public static ZeroArgUseCaseFactory create() {
    return InstanceHolder.create();
  }

  public static CountdownTimerUseCase newInstance() {
    return new CountdownTimerUseCase();
  }

  private static final class InstanceHolder {
    private static final ZeroArgUseCaseFactory INSTANCE = new ZeroArgUseCaseFactory();

    static ZeroArgUseCaseFactory create() {
      return INSTANCE;
    }
  }
}
