package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

/**
 * Every get() resolves the LoadScreenUseCase provider again and always returns a fresh
 * ExplanationVideoViewModel. No instance is cached here.
 */
public final class ExplanationVideoViewModelFactory implements ff.a_2<ExplanationVideoViewModel> {
  private final ff.a_2<LoadScreenUseCase> audioUseCaseProvider;

  public ExplanationVideoViewModelFactory(ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public ExplanationVideoViewModel get() {
    return newInstance(audioUseCaseProvider.get());
  }

  public static ExplanationVideoViewModelFactory create(
      ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    return new ExplanationVideoViewModelFactory(audioUseCaseProvider);
  }

  public static ExplanationVideoViewModel newInstance(LoadScreenUseCase audioUseCase) {
    return new ExplanationVideoViewModel(audioUseCase);
  }
}
