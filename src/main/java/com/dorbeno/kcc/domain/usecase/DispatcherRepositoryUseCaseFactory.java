package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.DetectorRepository;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a GetExerciseListUseCase, but from a DetectorRepository, not an ExerciseRepository.
 */
public final class DispatcherRepositoryUseCaseFactory implements ff.a_2<GetExerciseListUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<DetectorRepository> repositoryProvider;

  public DispatcherRepositoryUseCaseFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<DetectorRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExerciseListUseCase get() {
    // Makes a new use case on every call, fetching the dispatcher before the repository.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static DispatcherRepositoryUseCaseFactory create(
      ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<DetectorRepository> repositoryProvider) {
    return new DispatcherRepositoryUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetExerciseListUseCase newInstance(CoroutineDispatcher dispatcher,
      DetectorRepository repository) {
    return new GetExerciseListUseCase(dispatcher, repository);
  }
}
