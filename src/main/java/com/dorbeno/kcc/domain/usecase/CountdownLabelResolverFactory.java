/*
 * Provides CountdownLabelResolver instances; create() returns one shared factory, while get() and
 * newInstance() build a new resolver on each call.
 */
package com.dorbeno.kcc.domain.usecase;

public final class CountdownLabelResolverFactory implements javax.inject.Provider<CountdownLabelResolver> {
  @Override
  public CountdownLabelResolver get() {
    return newInstance();
  }

  public static CountdownLabelResolverFactory create() {
    return InstanceHolder.create();
  }

  public static CountdownLabelResolver newInstance() {
    return new CountdownLabelResolver();
  }

  /**
   * INSTANCE is built when this nested class is first initialized, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final CountdownLabelResolverFactory INSTANCE = new CountdownLabelResolverFactory();

    static CountdownLabelResolverFactory create() {
      return INSTANCE;
    }
  }
}
