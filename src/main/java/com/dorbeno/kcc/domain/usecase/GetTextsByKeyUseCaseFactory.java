/*
 * Supplies GetTextsByKeyUseCase objects: get() asks the AssetRepository provider for a repository
 * and newInstance wraps it in a new use case, one per call.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.AssetRepository;

public final class GetTextsByKeyUseCaseFactory implements javax.inject.Provider<GetTextsByKeyUseCase> {
  private final javax.inject.Provider<AssetRepository> repositoryProvider;

  public GetTextsByKeyUseCaseFactory(javax.inject.Provider<AssetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTextsByKeyUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Returns a fresh factory each time; only the provider reference is stored, never a repository.
   */
  public static GetTextsByKeyUseCaseFactory create(javax.inject.Provider<AssetRepository> repositoryProvider) {
    return new GetTextsByKeyUseCaseFactory(repositoryProvider);
  }

  public static GetTextsByKeyUseCase newInstance(AssetRepository repository) {
    return new GetTextsByKeyUseCase(repository);
  }
}
