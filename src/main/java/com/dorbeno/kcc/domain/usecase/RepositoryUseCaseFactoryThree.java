/*
 * Supplies GetBodyPositionConfigUseCase objects from a ConfigHolder, the same holder type the save
 * use case in RepositoryUseCaseFactory is built on; get() resolves the provider per call and
 * newInstance constructs the use case.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

public final class RepositoryUseCaseFactoryThree implements javax.inject.Provider<GetBodyPositionConfigUseCase> {
  private final javax.inject.Provider<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryThree(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBodyPositionConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryThree create(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryThree(repositoryProvider);
  }

  public static GetBodyPositionConfigUseCase newInstance(ConfigHolder repository) {
    return new GetBodyPositionConfigUseCase(repository);
  }
}
