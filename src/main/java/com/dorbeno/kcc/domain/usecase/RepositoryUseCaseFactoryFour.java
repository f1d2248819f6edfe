package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

/**
 * Builds a GetCameraConfigUseCase from a ConfigHolder. No instance is kept, so every get() call
 * creates another.
 */
public final class RepositoryUseCaseFactoryFour implements ff.a_2<GetCameraConfigUseCase> {
  private final ff.a_2<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryFour(ff.a_2<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCameraConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryFour create(ff.a_2<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryFour(repositoryProvider);
  }

  public static GetCameraConfigUseCase newInstance(ConfigHolder repository) {
    return new GetCameraConfigUseCase(repository);
  }
}
