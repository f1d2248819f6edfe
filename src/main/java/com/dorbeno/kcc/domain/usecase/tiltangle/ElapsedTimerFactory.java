/*
 * Supplies ElapsedTimer objects. get and newInstance build a fresh timer on each call, so callers
 * do not share elapsed state; create returns one factory kept in a holder class.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class ElapsedTimerFactory implements javax.inject.Provider<ElapsedTimer> {
  @Override
  public ElapsedTimer get() {
    return newInstance();
  }

  public static ElapsedTimerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ElapsedTimer newInstance() {
    return new ElapsedTimer();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this once, the first time InstanceHolder is accessed, because class
     * initialization runs only once.
     */
    private static final ElapsedTimerFactory INSTANCE = new ElapsedTimerFactory();

    static ElapsedTimerFactory getInstance() {
      return INSTANCE;
    }
  }
}
