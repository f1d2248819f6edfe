package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ConfigHolder;

/**
 * Builds a GetConfigValueUseCase over a ConfigHolder, constructing a fresh instance for each get()
 * call.
 */
public final class RepositoryUseCaseFactoryTwo implements ff.a_2<GetConfigValueUseCase> {
  private final ff.a_2<ConfigHolder> repositoryProvider;

  public RepositoryUseCaseFactoryTwo(ff.a_2<ConfigHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConfigValueUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryUseCaseFactoryTwo create(ff.a_2<ConfigHolder> repositoryProvider) {
    return new RepositoryUseCaseFactoryTwo(repositoryProvider);
  }

  public static GetConfigValueUseCase newInstance(ConfigHolder repository) {
    return new GetConfigValueUseCase(repository);
  }
}
