package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.AssetRepository;

/**
 * Builds a GetAssetsUseCase from an AssetRepository. get() always constructs a new one rather than
 * reusing an earlier result.
 */
public final class AssetRepositoryUseCaseFactory implements ff.a_2<GetAssetsUseCase> {
  private final ff.a_2<AssetRepository> repositoryProvider;

  public AssetRepositoryUseCaseFactory(ff.a_2<AssetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAssetsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AssetRepositoryUseCaseFactory create(
      ff.a_2<AssetRepository> repositoryProvider) {
    return new AssetRepositoryUseCaseFactory(repositoryProvider);
  }

  public static GetAssetsUseCase newInstance(AssetRepository repository) {
    return new GetAssetsUseCase(repository);
  }
}
