package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.domain.usecase.CountdownTimerUseCase;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.GetVideosForScreenUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;

import ff.a_2;
import userprefs.GetIsFirstTimeUserUseCase;
import userprefs.SetSkipTiltVideoUseCase;
import userprefs.SkipTiltVideoUseCase;

/**
 * Builds PhoneTiltVideoViewModel from eight dependencies, three of them from the userprefs
 * package. Each is read through a_2 only when get() runs.
 */
public final class PhoneTiltVideoViewModelFactory implements a_2 {
  private final a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  private final a_2<GetIsFirstTimeUserUseCase> videoPlayerA;

  private final a_2<SetSkipTiltVideoUseCase> videoPlayerB;

  private final a_2<SkipTiltVideoUseCase> videoPlayerC;

  private final a_2<CountdownTimerUseCase> tiltUseCase;

  private final a_2<LoadScreenUseCase> permissionUseCase;

  private final a_2<GetVideosForScreenUseCase> videosForScreenUseCase;

  private final a_2<ExerciseRepository> exerciseRepository;

  /**
   * Keep this order of eight in step with create, newInstance and the view model constructor.
   * Arguments are matched by position and type, not by field name.
   */
  public PhoneTiltVideoViewModelFactory(a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      a_2<GetIsFirstTimeUserUseCase> videoPlayerA,
      a_2<SetSkipTiltVideoUseCase> videoPlayerB, a_2<SkipTiltVideoUseCase> videoPlayerC,
      a_2<CountdownTimerUseCase> tiltUseCase, a_2<LoadScreenUseCase> permissionUseCase,
      a_2<GetVideosForScreenUseCase> videosForScreenUseCase,
      a_2<ExerciseRepository> exerciseRepository) {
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
    // Makes a new view model per call and calls get() on all eight fields, left to right. If one
    // throws, the rest are skipped and nothing is returned.
    return newInstance(spokenTextsUseCase.get(), videoPlayerA.get(), videoPlayerB.get(), videoPlayerC.get(), tiltUseCase.get(), permissionUseCase.get(), videosForScreenUseCase.get(), exerciseRepository.get());
  }

  public static PhoneTiltVideoViewModelFactory create(
      a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      a_2<GetIsFirstTimeUserUseCase> videoPlayerA,
      a_2<SetSkipTiltVideoUseCase> videoPlayerB, a_2<SkipTiltVideoUseCase> videoPlayerC,
      a_2<CountdownTimerUseCase> tiltUseCase, a_2<LoadScreenUseCase> permissionUseCase,
      a_2<GetVideosForScreenUseCase> videosForScreenUseCase,
      a_2<ExerciseRepository> exerciseRepository) {
    return new PhoneTiltVideoViewModelFactory(spokenTextsUseCase, videoPlayerA, videoPlayerB, videoPlayerC, tiltUseCase, permissionUseCase, videosForScreenUseCase, exerciseRepository);
  }

  /**
   * Needs no factory, so callers holding the eight resolved objects can construct the view model
   * directly.
   */
  public static PhoneTiltVideoViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      GetIsFirstTimeUserUseCase videoPlayerA, SetSkipTiltVideoUseCase videoPlayerB,
      SkipTiltVideoUseCase videoPlayerC, CountdownTimerUseCase tiltUseCase,
      LoadScreenUseCase permissionUseCase, GetVideosForScreenUseCase videosForScreenUseCase,
      ExerciseRepository exerciseRepository) {
    return new PhoneTiltVideoViewModel(spokenTextsUseCase, videoPlayerA, videoPlayerB, videoPlayerC, tiltUseCase, permissionUseCase, videosForScreenUseCase, exerciseRepository);
  }
}
