/*
 * Provides HoldRepeatLabelResolver instances through one shared factory object held lazily in
 * InstanceHolder; get() and newInstance() still create a new resolver on every call.
 */
package com.dorbeno.kcc.domain.usecase;

public final class HoldRepeatLabelResolverFactory implements javax.inject.Provider<HoldRepeatLabelResolver> {
  @Override
  public HoldRepeatLabelResolver get() {
    return newInstance();
  }

  public static HoldRepeatLabelResolverFactory create() {
    return InstanceHolder.create();
  }

  public static HoldRepeatLabelResolver newInstance() {
    return new HoldRepeatLabelResolver();
  }

  private static final class InstanceHolder {
    private static final HoldRepeatLabelResolverFactory INSTANCE = new HoldRepeatLabelResolverFactory();

    static HoldRepeatLabelResolverFactory create() {
      return INSTANCE;
    }
  }
}
