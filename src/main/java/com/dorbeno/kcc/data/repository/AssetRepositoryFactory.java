/*
 * Builds AssetRepository instances from a SharedKccApi. The constructor and create only store the
 * provider.
 */
package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class AssetRepositoryFactory implements dagger.internal.Factory<AssetRepository> {
  private final dagger.internal.Factory<SharedKccApi> apiProvider;

  public AssetRepositoryFactory(dagger.internal.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AssetRepository get() {
    // Asks the provider on each call, so every get builds a new repository around the api the
    // provider returns at that moment.
    return newInstance(apiProvider.get());
  }

  public static AssetRepositoryFactory create(dagger.internal.Factory<SharedKccApi> apiProvider) {
    return new AssetRepositoryFactory(apiProvider);
  }

  public static AssetRepository newInstance(SharedKccApi api) {
    return new AssetRepository(api);
  }
}
