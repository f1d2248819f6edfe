package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

/**
 * Builds a new IntroductionViewModel per get(). The spoken-texts use case comes first, then the
 * LoadScreenUseCase.
 */
public final class IntroductionViewModelFactory implements ff.a_2<IntroductionViewModel> {
  private final ff.a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider;

  private final ff.a_2<LoadScreenUseCase> audioUseCaseProvider;

  public IntroductionViewModelFactory(ff.a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    this.spokenTextsUseCaseProvider = spokenTextsUseCaseProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public IntroductionViewModel get() {
    // Both providers are resolved on every call, left to right. Their types differ, so swapping
    // the arguments fails to compile.
    return newInstance(spokenTextsUseCaseProvider.get(), audioUseCaseProvider.get());
  }

  public static IntroductionViewModelFactory create(
      ff.a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCaseProvider,
      ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    return new IntroductionViewModelFactory(spokenTextsUseCaseProvider, audioUseCaseProvider);
  }

  public static IntroductionViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      LoadScreenUseCase audioUseCase) {
    return new IntroductionViewModel(spokenTextsUseCase, audioUseCase);
  }
}
