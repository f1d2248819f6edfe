/*
 * Builds ExplanationVideoViewModel instances from a stored provider of LoadScreenUseCase,
 * resolving that dependency anew on each get().
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

public final class ExplanationVideoViewModelFactory implements javax.inject.Provider<ExplanationVideoViewModel> {
  private final javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider;

  public ExplanationVideoViewModelFactory(javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public ExplanationVideoViewModel get() {
    // Every call constructs a new ViewModel; whether the use case is shared between them depends
    // on what audioUseCaseProvider returns.
    return newInstance(audioUseCaseProvider.get());
  }

  public static ExplanationVideoViewModelFactory create(
      javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    return new ExplanationVideoViewModelFactory(audioUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the use case, skipping the provider.
   */
  public static ExplanationVideoViewModel newInstance(LoadScreenUseCase audioUseCase) {
    return new ExplanationVideoViewModel(audioUseCase);
  }
}
