/*
 * Supplies GetSpokenTextsByKeyUseCase objects, each built by newInstance around an AssetRepository
 * that get() pulls from the wrapped provider at call time.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.AssetRepository;

public final class GetSpokenTextsByKeyUseCaseFactory implements javax.inject.Provider<GetSpokenTextsByKeyUseCase> {
  private final javax.inject.Provider<AssetRepository> repositoryProvider;

  public GetSpokenTextsByKeyUseCaseFactory(javax.inject.Provider<AssetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSpokenTextsByKeyUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSpokenTextsByKeyUseCaseFactory create(
      javax.inject.Provider<AssetRepository> repositoryProvider) {
    return new GetSpokenTextsByKeyUseCaseFactory(repositoryProvider);
  }

  /**
   * Usable on its own when a repository is already available, bypassing the provider entirely.
   */
  public static GetSpokenTextsByKeyUseCase newInstance(AssetRepository repository) {
    return new GetSpokenTextsByKeyUseCase(repository);
  }
}
