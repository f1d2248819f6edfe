/*
 * Supplies LoadWarmupGameUseCase objects from a CoroutineDispatcher and a WarmupGameRepository;
 * get() asks each provider for a value every time it runs and newInstance builds a new use case
 * from them.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.WarmupGameRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WarmupGameUseCaseFactory implements javax.inject.Provider<LoadWarmupGameUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Holding the provider instead of a repository defers the lookup until a use case is actually
   * requested.
   */
  private final javax.inject.Provider<WarmupGameRepository> repositoryProvider;

  public WarmupGameUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<WarmupGameRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadWarmupGameUseCase get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static WarmupGameUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<WarmupGameRepository> repositoryProvider) {
    return new WarmupGameUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static LoadWarmupGameUseCase newInstance(CoroutineDispatcher dispatcher,
      WarmupGameRepository repository) {
    return new LoadWarmupGameUseCase(dispatcher, repository);
  }
}
