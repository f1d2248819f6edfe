package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.AssetRepository;

/**
 * Builds a GetTextsByKeyUseCase over an AssetRepository, creating a new instance on each get()
 * call.
 */
public final class GetTextsByKeyUseCaseFactory implements ff.a_2<GetTextsByKeyUseCase> {
  private final ff.a_2<AssetRepository> repositoryProvider;

  public GetTextsByKeyUseCaseFactory(ff.a_2<AssetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTextsByKeyUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTextsByKeyUseCaseFactory create(ff.a_2<AssetRepository> repositoryProvider) {
    return new GetTextsByKeyUseCaseFactory(repositoryProvider);
  }

  public static GetTextsByKeyUseCase newInstance(AssetRepository repository) {
    return new GetTextsByKeyUseCase(repository);
  }
}
