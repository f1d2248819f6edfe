package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ExerciseRepository;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a GetExerciseUseCase from a CoroutineDispatcher and an ExerciseRepository.
 */
public final class ExerciseUseCaseFactory implements ff.a_2<GetExerciseUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<ExerciseRepository> repositoryProvider;

  public ExerciseUseCaseFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<ExerciseRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExerciseUseCase get() {
    // Both fields are read on every call, and each call yields a new GetExerciseUseCase.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static ExerciseUseCaseFactory create(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<ExerciseRepository> repositoryProvider) {
    return new ExerciseUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetExerciseUseCase newInstance(CoroutineDispatcher dispatcher,
      ExerciseRepository repository) {
    return new GetExerciseUseCase(dispatcher, repository);
  }
}
