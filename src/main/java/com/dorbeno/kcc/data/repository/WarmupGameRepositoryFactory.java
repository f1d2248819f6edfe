/*
 * Builds WarmupGameRepository instances from a SharedKccApi. The constructor and create only store
 * the provider until get is called.
 */
package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class WarmupGameRepositoryFactory implements dagger.internal.Factory<WarmupGameRepository> {
  private final dagger.internal.Factory<SharedKccApi> apiProvider;

  public WarmupGameRepositoryFactory(dagger.internal.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WarmupGameRepository get() {
    // Each get asks the provider again and wraps its result in a new WarmupGameRepository, so
    // repositories are never reused.
    return newInstance(apiProvider.get());
  }

  public static WarmupGameRepositoryFactory create(dagger.internal.Factory<SharedKccApi> apiProvider) {
    return new WarmupGameRepositoryFactory(apiProvider);
  }

  public static WarmupGameRepository newInstance(SharedKccApi api) {
    return new WarmupGameRepository(api);
  }
}
