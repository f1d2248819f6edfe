package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

/**
 * Builds a SaveBodyPositionConfigUseCase around a ConfigHolder. A new use case is created on every
 * get() call.
 */
public final class RepositoryUseCaseFactory implements ff.a_2<SaveBodyPositionConfigUseCase> {
  private final ff.a_2<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactory(ff.a_2<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveBodyPositionConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactory create(ff.a_2<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactory(repositoryProvider);
  }

  public static SaveBodyPositionConfigUseCase newInstance(ConfigHolder repository) {
    return new SaveBodyPositionConfigUseCase(repository);
  }
}
