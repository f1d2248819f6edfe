/*
 * Produces StepBackViewModel instances from two providers, one of GetSpokenTextsByKeyUseCase and
 * one of GetTextsByKeyUseCase, resolving both on each get() and passing them to the constructor
 * via newInstance.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase;

public final class StepBackViewModelFactory implements javax.inject.Provider<StepBackViewModel> {
  private final javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider;

  private final javax.inject.Provider<GetTextsByKeyUseCase> textsUseCaseProvider;

  public StepBackViewModelFactory(javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      javax.inject.Provider<GetTextsByKeyUseCase> textsUseCaseProvider) {
    this.spokenTextsUseCaseProvider = spokenTextsUseCaseProvider;
    this.textsUseCaseProvider = textsUseCaseProvider;
  }

  @Override
  public StepBackViewModel get() {
    // The spoken-texts provider is queried before the texts provider; a distinct ViewModel is
    // returned per call.
    return newInstance(spokenTextsUseCaseProvider.get(), textsUseCaseProvider.get());
  }

  public static StepBackViewModelFactory create(
      javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      javax.inject.Provider<GetTextsByKeyUseCase> textsUseCaseProvider) {
    return new StepBackViewModelFactory(spokenTextsUseCaseProvider, textsUseCaseProvider);
  }

  /**
   * Parameter order matches the constructor call exactly, and the values pass through without
   * checks.
   */
  public static StepBackViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      GetTextsByKeyUseCase textsUseCase) {
    return new StepBackViewModel(spokenTextsUseCase, textsUseCase);
  }
}
