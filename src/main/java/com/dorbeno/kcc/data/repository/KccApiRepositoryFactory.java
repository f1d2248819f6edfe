/*
 * Builds DetectorRepository instances, not a type named after this class, from a SharedKccApi.
 * create and the constructor only store the provider.
 */
package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class KccApiRepositoryFactory implements dagger.internal.Factory<DetectorRepository> {
  private final dagger.internal.Factory<SharedKccApi> apiProvider;

  public KccApiRepositoryFactory(dagger.internal.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DetectorRepository get() {
    // Each get asks the provider again and builds a new DetectorRepository from the result.
    return newInstance(apiProvider.get());
  }

  public static KccApiRepositoryFactory create(dagger.internal.Factory<SharedKccApi> apiProvider) {
    return new KccApiRepositoryFactory(apiProvider);
  }

  public static DetectorRepository newInstance(SharedKccApi api) {
    return new DetectorRepository(api);
  }
}
