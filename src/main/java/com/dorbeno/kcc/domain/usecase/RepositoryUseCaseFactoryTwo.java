/*
 * Supplies GetConfigValueUseCase objects: each get() obtains a ConfigHolder from the stored
 * provider and passes it to newInstance, which returns a newly constructed use case.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

public final class RepositoryUseCaseFactoryTwo implements javax.inject.Provider<GetConfigValueUseCase> {
  /**
   * Only the provider is kept, so the holder is looked up at the moment each use case is built.
   */
  private final javax.inject.Provider<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryTwo(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConfigValueUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryTwo create(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryTwo(repositoryProvider);
  }

  public static GetConfigValueUseCase newInstance(ConfigHolder repository) {
    return new GetConfigValueUseCase(repository);
  }
}
