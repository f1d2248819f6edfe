package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ExerciseHolder;

/**
 * Produces an ImagePreprocessor, not a use case, built from an ExerciseHolder. Each get() call
 * makes a new one.
 */
public final class SessionRepositoryUseCaseFactory implements ff.a_2<ImagePreprocessor> {
  private final ff.a_2<ExerciseHolder> repositoryProvider;

  public SessionRepositoryUseCaseFactory(ff.a_2<ExerciseHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImagePreprocessor get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionRepositoryUseCaseFactory create(
      ff.a_2<ExerciseHolder> repositoryProvider) {
    return new SessionRepositoryUseCaseFactory(repositoryProvider);
  }

  public static ImagePreprocessor newInstance(ExerciseHolder repository) {
    return new ImagePreprocessor(repository);
  }
}
