/*
 * Provides TiltAngleHintResolver instances, building a new one on every get or newInstance call.
 * create returns a single factory object held in a holder class, which the JVM initializes once on
 * first access.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleHintResolverFactory implements javax.inject.Provider<TiltAngleHintResolver> {
  @Override
  public TiltAngleHintResolver get() {
    return newInstance();
  }

  public static TiltAngleHintResolverFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TiltAngleHintResolver newInstance() {
    return new TiltAngleHintResolver();
  }

  private static final class InstanceHolder {
    private static final TiltAngleHintResolverFactory INSTANCE = new TiltAngleHintResolverFactory();

    static TiltAngleHintResolverFactory getInstance() {
      return INSTANCE;
    }
  }
}
