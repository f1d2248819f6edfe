/*
 * Supplies ImagePreprocessor objects built around an ExerciseHolder; get() resolves the holder
 * from its provider and newInstance constructs the preprocessor.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.kcc.data.repository.ExerciseHolder;

public final class SessionRepositoryUseCaseFactory implements javax.inject.Provider<ImagePreprocessor> {
  private final javax.inject.Provider<ExerciseHolder> repositoryProvider;

  public SessionRepositoryUseCaseFactory(javax.inject.Provider<ExerciseHolder> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImagePreprocessor get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionRepositoryUseCaseFactory create(
      javax.inject.Provider<ExerciseHolder> repositoryProvider) {
    return new SessionRepositoryUseCaseFactory(repositoryProvider);
  }

  /**
   * Each call returns a separate preprocessor; SingleDependencyUseCaseFactory takes this type as
   * its input.
   */
  public static ImagePreprocessor newInstance(ExerciseHolder repository) {
    return new ImagePreprocessor(repository);
  }
}
