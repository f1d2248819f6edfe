package com.dorbeno.kcc.viewmodel;

import android.content.SharedPreferences;

import com.dorbeno.kcc.data.repository.AnalyticsTracker;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.domain.usecase.CountdownLabelResolver;
import com.dorbeno.kcc.domain.usecase.GetBodyPositionConfigUseCase;
import com.dorbeno.kcc.domain.usecase.GetCameraConfigUseCase;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.HoldRepeatLabelResolver;
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;
import com.dorbeno.kcc.utils.AudioPlayer;

import ff.a_2;
import userprefs.ExerciseDataRepository;

/**
 * Builds ExerciseViewModel from thirteen dependencies, the most of these factories.
 * SharedPreferences and AudioPlayer arrive through a_2 like the use cases, so this factory never
 * obtains them itself.
 */
public final class ExerciseViewModelFactory implements a_2 {
  private final a_2<ImageToBitmapUseCase> baseUseCase;

  private final a_2<InferPoseModelTFLiteUseCase> poseModelUseCase;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  private final a_2<AudioPlayer> audioPlayer;

  private final a_2<CountdownLabelResolver> exerciseStepUseCase;

  private final a_2<HoldRepeatLabelResolver> exerciseTimerUseCase;

  private final a_2<ExerciseRepository> exerciseRepository;

  private final a_2<ExerciseDataRepository> exerciseDataRepository;

  private final a_2<LoadScreenUseCase> permissionUseCase;

  private final a_2<GetBodyPositionConfigUseCase> tiltUseCase;

  private final a_2<AnalyticsTracker> settingsRepository;

  private final a_2<GetCameraConfigUseCase> feedbackUseCase;

  /**
   * The thirteen parameters keep one order across this constructor, create, newInstance and the
   * ExerciseViewModel constructor. Adding or removing one means editing all four the same way.
   */
  public ExerciseViewModelFactory(a_2<ImageToBitmapUseCase> baseUseCase,
      a_2<InferPoseModelTFLiteUseCase> poseModelUseCase,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase, a_2<AudioPlayer> audioPlayer,
      a_2<CountdownLabelResolver> exerciseStepUseCase,
      a_2<HoldRepeatLabelResolver> exerciseTimerUseCase,
      a_2<ExerciseRepository> exerciseRepository,
      a_2<ExerciseDataRepository> exerciseDataRepository,
      a_2<LoadScreenUseCase> permissionUseCase, a_2<GetBodyPositionConfigUseCase> tiltUseCase,
      a_2<AnalyticsTracker> settingsRepository,
      a_2<GetCameraConfigUseCase> feedbackUseCase) {
    this.baseUseCase = baseUseCase;
    this.poseModelUseCase = poseModelUseCase;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.spokenTextsUseCase = spokenTextsUseCase;
    this.audioPlayer = audioPlayer;
    this.exerciseStepUseCase = exerciseStepUseCase;
    this.exerciseTimerUseCase = exerciseTimerUseCase;
    this.exerciseRepository = exerciseRepository;
    this.exerciseDataRepository = exerciseDataRepository;
    this.permissionUseCase = permissionUseCase;
    this.tiltUseCase = tiltUseCase;
    this.settingsRepository = settingsRepository;
    this.feedbackUseCase = feedbackUseCase;
  }

  @Override
  public ExerciseViewModel get() {
    // Each call returns a new ExerciseViewModel and calls get() on all thirteen fields again, left
    // to right. A throw from any get() stops the rest and no view model is built.
    return newInstance(baseUseCase.get(), poseModelUseCase.get(), sharedPreferencesProvider.get(), spokenTextsUseCase.get(), audioPlayer.get(), exerciseStepUseCase.get(), exerciseTimerUseCase.get(), exerciseRepository.get(), exerciseDataRepository.get(), permissionUseCase.get(), tiltUseCase.get(), settingsRepository.get(), feedbackUseCase.get());
  }

  /**
   * Always makes a new factory that holds the given a_2 references. None of them is called until
   * get().
   */
  public static ExerciseViewModelFactory create(a_2<ImageToBitmapUseCase> baseUseCase,
      a_2<InferPoseModelTFLiteUseCase> poseModelUseCase,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase, a_2<AudioPlayer> audioPlayer,
      a_2<CountdownLabelResolver> exerciseStepUseCase,
      a_2<HoldRepeatLabelResolver> exerciseTimerUseCase,
      a_2<ExerciseRepository> exerciseRepository,
      a_2<ExerciseDataRepository> exerciseDataRepository,
      a_2<LoadScreenUseCase> permissionUseCase, a_2<GetBodyPositionConfigUseCase> tiltUseCase,
      a_2<AnalyticsTracker> settingsRepository,
      a_2<GetCameraConfigUseCase> feedbackUseCase) {
    return new ExerciseViewModelFactory(baseUseCase, poseModelUseCase, sharedPreferencesProvider, spokenTextsUseCase, audioPlayer, exerciseStepUseCase, exerciseTimerUseCase, exerciseRepository, exerciseDataRepository, permissionUseCase, tiltUseCase, settingsRepository, feedbackUseCase);
  }

  /**
   * Static and free of factory state, so callers that already hold the objects can build the view
   * model without a_2 wrappers. Each argument goes to the constructor in the same position.
   */
  public static ExerciseViewModel newInstance(ImageToBitmapUseCase baseUseCase,
      InferPoseModelTFLiteUseCase poseModelUseCase, SharedPreferences sharedPreferencesProvider,
      GetSpokenTextsByKeyUseCase spokenTextsUseCase, AudioPlayer audioPlayer,
      CountdownLabelResolver exerciseStepUseCase, HoldRepeatLabelResolver exerciseTimerUseCase,
      ExerciseRepository exerciseRepository, ExerciseDataRepository exerciseDataRepository,
      LoadScreenUseCase permissionUseCase, GetBodyPositionConfigUseCase tiltUseCase,
      AnalyticsTracker settingsRepository, GetCameraConfigUseCase feedbackUseCase) {
    return new ExerciseViewModel(baseUseCase, poseModelUseCase, sharedPreferencesProvider, spokenTextsUseCase, audioPlayer, exerciseStepUseCase, exerciseTimerUseCase, exerciseRepository, exerciseDataRepository, permissionUseCase, tiltUseCase, settingsRepository, feedbackUseCase);
  }
}
