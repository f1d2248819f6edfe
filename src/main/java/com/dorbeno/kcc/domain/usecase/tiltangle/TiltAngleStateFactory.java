/*
 * Provides PercentCalculator objects, creating a new one on every get or newInstance call. create
 * returns one factory instance, held in InstanceHolder and built when that class is first loaded.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleStateFactory implements javax.inject.Provider<PercentCalculator> {
  @Override
  public PercentCalculator get() {
    return newInstance();
  }

  public static TiltAngleStateFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PercentCalculator newInstance() {
    return new PercentCalculator();
  }

  private static final class InstanceHolder {
    private static final TiltAngleStateFactory INSTANCE = new TiltAngleStateFactory();

    static TiltAngleStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
