package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.DetectorRepository;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a GetDetectorsUseCase from a CoroutineDispatcher and a DetectorRepository.
 */
public final class DispatcherRepositoryFactory implements ff.a_2<GetDetectorsUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<DetectorRepository> repositoryProvider;

  public DispatcherRepositoryFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<DetectorRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDetectorsUseCase get() {
    // DispatcherRepositoryUseCaseFactory also uses the DetectorRepository type, for
    // GetExerciseListUseCase. Each get() here makes a new instance.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static DispatcherRepositoryFactory create(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<DetectorRepository> repositoryProvider) {
    return new DispatcherRepositoryFactory(dispatcherProvider, repositoryProvider);
  }

  public static GetDetectorsUseCase newInstance(CoroutineDispatcher dispatcher,
      DetectorRepository repository) {
    return new GetDetectorsUseCase(dispatcher, repository);
  }
}
