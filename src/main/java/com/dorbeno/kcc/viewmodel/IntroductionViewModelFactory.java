/*
 * Produces IntroductionViewModel instances from two stored providers, one for
 * GetSpokenTextsByKeyUseCase and one for LoadScreenUseCase. get() resolves both and forwards them
 * to newInstance, which calls the ViewModel constructor in the same argument order.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

public final class IntroductionViewModelFactory implements javax.inject.Provider<IntroductionViewModel> {
  private final javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider;

  private final javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider;

  public IntroductionViewModelFactory(javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    this.spokenTextsUseCaseProvider = spokenTextsUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public IntroductionViewModel get() {
    // The spoken-texts provider is queried before the audio provider because Java evaluates
    // arguments left to right; each call yields a new ViewModel.
    return newInstance(spokenTextsUseCaseProvider.get(), audioUseCaseProvider.get());
  }

  public static IntroductionViewModelFactory create(
      javax.inject.Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    return new IntroductionViewModelFactory(spokenTextsUseCaseProvider, audioUseCaseProvider);
  }

  /**
   * Both parameters go straight to the constructor in the order received, with no checks on either
   * value.
   */
  public static IntroductionViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      LoadScreenUseCase audioUseCase) {
    return new IntroductionViewModel(spokenTextsUseCase, audioUseCase);
  }
}
