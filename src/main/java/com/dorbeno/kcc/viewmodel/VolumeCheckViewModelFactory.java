package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import userprefs.GetIsFirstTimeUserUseCase;

/**
 * volumeControllerProvider supplies a GetIsFirstTimeUserUseCase, as its type parameter shows.
 * Every get() builds a new VolumeCheckViewModel.
 */
public final class VolumeCheckViewModelFactory implements ff.a_2<VolumeCheckViewModel> {
  private final ff.a_2<GetIsFirstTimeUserUseCase> volumeControllerProvider;

  private final ff.a_2<LoadScreenUseCase> audioUseCaseProvider;

  public VolumeCheckViewModelFactory(
      ff.a_2<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    this.volumeControllerProvider = volumeControllerProvider;
    this.audioUseCaseProvider = audioUseCaseProvider;
  }

  @Override
  public VolumeCheckViewModel get() {
    // Providers are resolved left to right on each call. The two argument types differ, so their
    // order is checked by the compiler.
    return newInstance(volumeControllerProvider.get(), audioUseCaseProvider.get());
  }

  public static VolumeCheckViewModelFactory create(
      ff.a_2<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      ff.a_2<LoadScreenUseCase> audioUseCaseProvider) {
    return new VolumeCheckViewModelFactory(volumeControllerProvider, audioUseCaseProvider);
  }

  public static VolumeCheckViewModel newInstance(
      GetIsFirstTimeUserUseCase getIsFirstTimeUserUseCase, LoadScreenUseCase audioUseCase) {
    return new VolumeCheckViewModel(getIsFirstTimeUserUseCase, audioUseCase);
  }
}
