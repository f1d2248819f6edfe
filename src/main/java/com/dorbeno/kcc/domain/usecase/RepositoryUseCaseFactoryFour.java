/*
 * Supplies GetCameraConfigUseCase objects: get() pulls a ConfigHolder from its provider and
 * newInstance wraps it in a new use case.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

public final class RepositoryUseCaseFactoryFour implements javax.inject.Provider<GetCameraConfigUseCase> {
  private final javax.inject.Provider<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryFour(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCameraConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryFour create(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryFour(repositoryProvider);
  }

  /**
   * Builds the use case directly from a ConfigHolder the caller already has, skipping the
   * provider.
   */
  public static GetCameraConfigUseCase newInstance(ConfigHolder repository) {
    return new GetCameraConfigUseCase(repository);
  }
}
