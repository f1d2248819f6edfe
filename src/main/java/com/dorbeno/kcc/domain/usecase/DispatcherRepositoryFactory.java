/*
 * Supplies GetDetectorsUseCase objects that pair a CoroutineDispatcher with a DetectorRepository;
 * get() draws both from their providers on each call and passes them to newInstance, which
 * constructs a new use case.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.DetectorRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherRepositoryFactory implements javax.inject.Provider<GetDetectorsUseCase> {
  /**
   * Source of the dispatcher handed to the use case; which dispatcher it yields is decided by
   * whatever supplies this provider.
   */
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DetectorRepository> repositoryProvider;

  public DispatcherRepositoryFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DetectorRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDetectorsUseCase get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static DispatcherRepositoryFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DetectorRepository> repositoryProvider) {
    return new DispatcherRepositoryFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Static entry point for building the use case from ready-made dependencies without going
   * through providers.
   */
  public static GetDetectorsUseCase newInstance(CoroutineDispatcher dispatcher,
      DetectorRepository repository) {
    return new GetDetectorsUseCase(dispatcher, repository);
  }
}
