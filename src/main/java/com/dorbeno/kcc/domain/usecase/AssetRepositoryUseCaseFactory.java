/*
 * Supplies GetAssetsUseCase objects through javax.inject.Provider: get() pulls an AssetRepository
 * from the wrapped provider and hands it to newInstance, which builds a new use case on every
 * call.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.AssetRepository;

public final class AssetRepositoryUseCaseFactory implements javax.inject.Provider<GetAssetsUseCase> {
  private final javax.inject.Provider<AssetRepository> repositoryProvider;

  public AssetRepositoryUseCaseFactory(javax.inject.Provider<AssetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAssetsUseCase get() {
    // The repository provider is queried on each call, so whether use cases share one repository
    // depends on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static AssetRepositoryUseCaseFactory create(
      javax.inject.Provider<AssetRepository> repositoryProvider) {
    return new AssetRepositoryUseCaseFactory(repositoryProvider);
  }

  public static GetAssetsUseCase newInstance(AssetRepository repository) {
    return new GetAssetsUseCase(repository);
  }
}
