/*
 * Supplies GetExerciseUseCase objects from a CoroutineDispatcher and an ExerciseRepository: get()
 * resolves both providers each time and newInstance constructs the use case from the resolved
 * values.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ExerciseRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExerciseUseCaseFactory implements javax.inject.Provider<GetExerciseUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Holding the provider rather than a repository means each get() obtains its value at call time,
   * not when the factory is built.
   */
  private final javax.inject.Provider<ExerciseRepository> repositoryProvider;

  public ExerciseUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<ExerciseRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExerciseUseCase get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Static alias for the constructor; it returns a new factory on every call rather than a shared
   * one.
   */
  public static ExerciseUseCaseFactory create(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<ExerciseRepository> repositoryProvider) {
    return new ExerciseUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetExerciseUseCase newInstance(CoroutineDispatcher dispatcher,
      ExerciseRepository repository) {
    return new GetExerciseUseCase(dispatcher, repository);
  }
}
