/*
 * Supplies PhoneTiltVideoViewModel instances. Each get() pulls one object from each of eight
 * stored Providers, in field order, and passes them to newInstance, which alone calls the view
 * model constructor. Every get() yields a new view model. Sharing of its dependencies depends on
 * the Providers given to the constructor or create.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.domain.usecase.CountdownTimerUseCase;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.GetVideosForScreenUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import javax.inject.Provider;
import userprefs.GetIsFirstTimeUserUseCase;
import userprefs.SetSkipTiltVideoUseCase;
import userprefs.GetSkipTiltVideoUseCase;

/**
 * Builds PhoneTiltVideoViewModel from eight dependencies, three of them from the userprefs
 * package. Each is read through Provider only when get() runs.
 */
public final class PhoneTiltVideoViewModelFactory implements Provider<PhoneTiltVideoViewModel> {
  private final Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  /**
   * Yields GetIsFirstTimeUserUseCase, passed second.
   */
  private final Provider<GetIsFirstTimeUserUseCase> videoPlayerA;

  /**
   * Yields SetSkipTiltVideoUseCase, passed third.
   */
  private final Provider<SetSkipTiltVideoUseCase> videoPlayerB;

  /**
   * Yields GetSkipTiltVideoUseCase, passed fourth. The three userprefs Providers sit together in
   * this order in every parameter list.
   */
  private final Provider<GetSkipTiltVideoUseCase> videoPlayerC;

  private final Provider<CountdownTimerUseCase> tiltUseCase;

  private final Provider<LoadScreenUseCase> permissionUseCase;

  private final Provider<GetVideosForScreenUseCase> videosForScreenUseCase;

  private final Provider<ExerciseRepository> exerciseRepository;

  public PhoneTiltVideoViewModelFactory(Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<GetIsFirstTimeUserUseCase> videoPlayerA,
      Provider<SetSkipTiltVideoUseCase> videoPlayerB, Provider<GetSkipTiltVideoUseCase> videoPlayerC,
      Provider<CountdownTimerUseCase> tiltUseCase, Provider<LoadScreenUseCase> permissionUseCase,
      Provider<GetVideosForScreenUseCase> videosForScreenUseCase,
      Provider<ExerciseRepository> exerciseRepository) {
    // Only assignments. A null Provider is not caught here and fails at get().
    this.spokenTextsUseCase = spokenTextsUseCase;
    this.videoPlayerA = videoPlayerA;
    this.videoPlayerB = videoPlayerB;
    this.videoPlayerC = videoPlayerC;
    this.tiltUseCase = tiltUseCase;
    this.permissionUseCase = permissionUseCase;
    this.videosForScreenUseCase = videosForScreenUseCase;
    this.exerciseRepository = exerciseRepository;
  }

  @Override
  public PhoneTiltVideoViewModel get() {
    // Providers are called left to right. If one throws, the rest are skipped and no view model is
    // built.
    return newInstance(spokenTextsUseCase.get(), videoPlayerA.get(), videoPlayerB.get(), videoPlayerC.get(), tiltUseCase.get(), permissionUseCase.get(), videosForScreenUseCase.get(), exerciseRepository.get());
  }

  public static PhoneTiltVideoViewModelFactory create(
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<GetIsFirstTimeUserUseCase> videoPlayerA,
      Provider<SetSkipTiltVideoUseCase> videoPlayerB, Provider<GetSkipTiltVideoUseCase> videoPlayerC,
      Provider<CountdownTimerUseCase> tiltUseCase, Provider<LoadScreenUseCase> permissionUseCase,
      Provider<GetVideosForScreenUseCase> videosForScreenUseCase,
      Provider<ExerciseRepository> exerciseRepository) {
    return new PhoneTiltVideoViewModelFactory(spokenTextsUseCase, videoPlayerA, videoPlayerB, videoPlayerC, tiltUseCase, permissionUseCase, videosForScreenUseCase, exerciseRepository);
  }

  public static PhoneTiltVideoViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      GetIsFirstTimeUserUseCase videoPlayerA, SetSkipTiltVideoUseCase videoPlayerB,
      GetSkipTiltVideoUseCase videoPlayerC, CountdownTimerUseCase tiltUseCase,
      LoadScreenUseCase permissionUseCase, GetVideosForScreenUseCase videosForScreenUseCase,
      ExerciseRepository exerciseRepository) {
    // Does no checks. Arguments go to the constructor in the same order they arrive.
    return new PhoneTiltVideoViewModel(spokenTextsUseCase, videoPlayerA, videoPlayerB, videoPlayerC, tiltUseCase, permissionUseCase, videosForScreenUseCase, exerciseRepository);
  }
}
