/*
 * Supplies SaveBodyPositionConfigUseCase objects, each built by newInstance around a ConfigHolder
 * drawn from the wrapped provider when get() is called.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

public final class RepositoryUseCaseFactory implements javax.inject.Provider<SaveBodyPositionConfigUseCase> {
  private final javax.inject.Provider<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactory(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveBodyPositionConfigUseCase get() {
    // A new use case is created per call; whether they share one ConfigHolder depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactory create(javax.inject.Provider<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactory(repositoryProvider);
  }

  public static SaveBodyPositionConfigUseCase newInstance(ConfigHolder repository) {
    return new SaveBodyPositionConfigUseCase(repository);
  }
}
