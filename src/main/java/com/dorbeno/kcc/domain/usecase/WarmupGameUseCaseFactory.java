package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.WarmupGameRepository;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a LoadWarmupGameUseCase from a CoroutineDispatcher and a WarmupGameRepository.
 */
public final class WarmupGameUseCaseFactory implements ff.a_2<LoadWarmupGameUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<WarmupGameRepository> repositoryProvider;

  public WarmupGameUseCaseFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<WarmupGameRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWarmupGameUseCase get() {
    // Creates a new use case per call, from whatever the two fields return at that moment.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static WarmupGameUseCaseFactory create(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<WarmupGameRepository> repositoryProvider) {
    return new WarmupGameUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static LoadWarmupGameUseCase newInstance(CoroutineDispatcher dispatcher,
      WarmupGameRepository repository) {
    return new LoadWarmupGameUseCase(dispatcher, repository);
  }
}
