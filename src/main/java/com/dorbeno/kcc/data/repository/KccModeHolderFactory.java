/*
 * Hands out KccModeHolder instances. Each get and newInstance call makes a fresh holder, so two
 * holders never share a mode.
 */
package com.dorbeno.kcc.data.repository;

public final class KccModeHolderFactory implements dagger.internal.Factory<KccModeHolder> {
  @Override
  public KccModeHolder get() {
    return newInstance();
  }

  public static KccModeHolderFactory create() {
    return InstanceHolder.instance();
  }

  public static KccModeHolder newInstance() {
    return new KccModeHolder();
  }

  private static final class InstanceHolder {
    /**
     * One shared factory, built when InstanceHolder is first used, is returned by every create
     * call.
     */
    private static final KccModeHolderFactory INSTANCE = new KccModeHolderFactory();

    static KccModeHolderFactory instance() {
      return INSTANCE;
    }
  }
}
