/*
 * Supplies BenchmarkTimer objects and builds a new one on every get or newInstance call. create
 * returns a single factory shared through a lazily initialized holder class.
 */
package com.dorbeno.kcc.utils;

public final class UtilityFactory implements javax.inject.Provider<BenchmarkTimer> {
  @Override
  public BenchmarkTimer get() {
    return newInstance();
  }

  public static UtilityFactory create() {
    return InstanceHolder.getInstance();
  }

  public static BenchmarkTimer newInstance() {
    return new BenchmarkTimer();
  }

  private static final class InstanceHolder {
    private static final UtilityFactory INSTANCE = new UtilityFactory();

    static UtilityFactory getInstance() {
      return INSTANCE;
    }
  }
}
