package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

/**
 * Builds a GetBodyPositionConfigUseCase over a ConfigHolder, the same holder type that the save
 * factory takes.
 */
public final class RepositoryUseCaseFactoryThree implements ff.a_2<GetBodyPositionConfigUseCase> {
  private final ff.a_2<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryThree(ff.a_2<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBodyPositionConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryThree create(ff.a_2<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryThree(repositoryProvider);
  }

  public static GetBodyPositionConfigUseCase newInstance(ConfigHolder repository) {
    return new GetBodyPositionConfigUseCase(repository);
  }
}
