package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class AssetRepositoryFactory implements providers.Factory {
  private final providers.Factory<SharedKccApi> apiProvider;

  public AssetRepositoryFactory(providers.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AssetRepository get() {
    // Calls the provider on every get and builds a new AssetRepository. This factory caches
    // nothing.
    return newInstance(apiProvider.get());
  }

  public static AssetRepositoryFactory create(providers.Factory<SharedKccApi> apiProvider) {
    return new AssetRepositoryFactory(apiProvider);
  }

  public static AssetRepository newInstance(SharedKccApi api) {
    return new AssetRepository(api);
  }
}
