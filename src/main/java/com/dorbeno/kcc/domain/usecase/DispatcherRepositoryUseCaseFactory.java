/*
 * Supplies GetExerciseListUseCase objects built from a CoroutineDispatcher and a
 * DetectorRepository; each get() asks both providers for a value and forwards them to newInstance,
 * so every call yields a separate use case.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.DetectorRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherRepositoryUseCaseFactory implements javax.inject.Provider<GetExerciseListUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<DetectorRepository> repositoryProvider;

  public DispatcherRepositoryUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DetectorRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExerciseListUseCase get() {
    // The dispatcher is fetched before the repository because Java evaluates arguments left to
    // right; a throwing dispatcher provider ends the call before the repository is requested.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static DispatcherRepositoryUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<DetectorRepository> repositoryProvider) {
    return new DispatcherRepositoryUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetExerciseListUseCase newInstance(CoroutineDispatcher dispatcher,
      DetectorRepository repository) {
    return new GetExerciseListUseCase(dispatcher, repository);
  }
}
