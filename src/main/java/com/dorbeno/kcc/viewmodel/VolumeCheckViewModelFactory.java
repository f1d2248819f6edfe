/*
 * Creates VolumeCheckViewModel instances by resolving two stored providers, a
 * GetIsFirstTimeUserUseCase and a LoadScreenUseCase, on each get() and passing them through
 * newInstance to the constructor.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import userprefs.GetIsFirstTimeUserUseCase;

public final class VolumeCheckViewModelFactory implements javax.inject.Provider<VolumeCheckViewModel> {
  /**
   * Its value reaches newInstance as getIsFirstTimeUserUseCase, the constructor's first argument.
   */
  private final javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider;

  private final javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider;

  public VolumeCheckViewModelFactory(
      javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    this.volumeControllerProvider = volumeControllerProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public VolumeCheckViewModel get() {
    // The first-time-user provider is called before the audio one; each call yields a new
    // ViewModel.
    return newInstance(volumeControllerProvider.get(), audioUseCaseProvider.get());
  }

  public static VolumeCheckViewModelFactory create(
      javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      javax.inject.Provider<LoadScreenUseCase> audioUseCaseProvider) {
    return new VolumeCheckViewModelFactory(volumeControllerProvider, audioUseCaseProvider);
  }

  /**
   * Arguments go to the constructor in the order received, with no null checks.
   */
  public static VolumeCheckViewModel newInstance(
      GetIsFirstTimeUserUseCase getIsFirstTimeUserUseCase, LoadScreenUseCase audioUseCase) {
    return new VolumeCheckViewModel(getIsFirstTimeUserUseCase, audioUseCase);
  }
}
