/*
 * Provides TiltAngleCalculator objects. get and newInstance build a new calculator every time they
 * are called, and create returns the one factory that InstanceHolder creates lazily when the JVM
 * first initializes it.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleCalculatorFactory implements javax.inject.Provider<TiltAngleCalculator> {
  @Override
  public TiltAngleCalculator get() {
    return newInstance();
  }

  public static TiltAngleCalculatorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TiltAngleCalculator newInstance() {
    return new TiltAngleCalculator();
  }

  private static final class InstanceHolder {
    private static final TiltAngleCalculatorFactory INSTANCE = new TiltAngleCalculatorFactory();

    static TiltAngleCalculatorFactory getInstance() {
      return INSTANCE;
    }
  }
}
