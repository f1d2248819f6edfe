/*
 * Supplies AngleRangeChecker objects: get and newInstance create a new one on every call, while
 * create returns one factory shared through a holder class that the JVM initializes on first use.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleAnimatorFactory implements javax.inject.Provider<AngleRangeChecker> {
  @Override
  public AngleRangeChecker get() {
    return newInstance();
  }

  public static TiltAngleAnimatorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AngleRangeChecker newInstance() {
    return new AngleRangeChecker();
  }

  private static final class InstanceHolder {
    private static final TiltAngleAnimatorFactory INSTANCE = new TiltAngleAnimatorFactory();

    static TiltAngleAnimatorFactory getInstance() {
      return INSTANCE;
    }
  }
}
