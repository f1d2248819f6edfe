/*
 * Supplies TiltStateResolver objects: get and newInstance create a new one on each call. create
 * hands back one shared factory, built lazily through the nested InstanceHolder.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleRendererFactory implements javax.inject.Provider<TiltStateResolver> {
  @Override
  public TiltStateResolver get() {
    return newInstance();
  }

  public static TiltAngleRendererFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TiltStateResolver newInstance() {
    return new TiltStateResolver();
  }

  private static final class InstanceHolder {
    private static final TiltAngleRendererFactory INSTANCE = new TiltAngleRendererFactory();

    static TiltAngleRendererFactory getInstance() {
      return INSTANCE;
    }
  }
}
