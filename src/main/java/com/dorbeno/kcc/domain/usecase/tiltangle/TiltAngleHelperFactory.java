/*
 * Supplies AngleRanges objects, a new one for each get or newInstance call. create always returns
 * the same factory, stored in a nested holder class that is initialized on first use.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleHelperFactory implements javax.inject.Provider<AngleRanges> {
  @Override
  public AngleRanges get() {
    return newInstance();
  }

  public static TiltAngleHelperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static AngleRanges newInstance() {
    return new AngleRanges();
  }

  private static final class InstanceHolder {
    private static final TiltAngleHelperFactory INSTANCE = new TiltAngleHelperFactory();

    static TiltAngleHelperFactory getInstance() {
      return INSTANCE;
    }
  }
}
