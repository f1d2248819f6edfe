/*
 * Supplies Debouncer objects, a new one per get or newInstance call, so separate callers do not
 * share debounce state. create returns one shared, lazily built factory.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleTrackerFactory implements javax.inject.Provider<Debouncer> {
  @Override
  public Debouncer get() {
    return newInstance();
  }

  public static TiltAngleTrackerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Debouncer newInstance() {
    return new Debouncer();
  }

  private static final class InstanceHolder {
    private static final TiltAngleTrackerFactory INSTANCE = new TiltAngleTrackerFactory();

    static TiltAngleTrackerFactory getInstance() {
      return INSTANCE;
    }
  }
}
