/*
 * Hands out ConfigHolder instances. Each get or newInstance call makes a fresh holder, so callers
 * never share one through this factory.
 */
package com.dorbeno.kcc.data.repository;

public final class SimpleRepositoryFactory implements dagger.internal.Factory<ConfigHolder> {
  @Override
  public ConfigHolder get() {
    return newInstance();
  }

  public static SimpleRepositoryFactory create() {
    return InstanceHolder.instance();
  }

  public static ConfigHolder newInstance() {
    return new ConfigHolder();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, this single factory is returned by every create
     * call.
     */
    private static final SimpleRepositoryFactory INSTANCE = new SimpleRepositoryFactory();

    static SimpleRepositoryFactory instance() {
      return INSTANCE;
    }
  }
}
