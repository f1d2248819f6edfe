/*
 * Supplies ExerciseViewModel instances. The constructor and create store thirteen Provider
 * references, and each get() asks every Provider for one object and passes them, in field order,
 * to newInstance. newInstance is the only place the ExerciseViewModel constructor is called. A
 * change to that constructor's parameters must therefore be repeated in the fields, the
 * constructor, create, get and newInstance. The factory keeps no state besides its final fields
 * and adds no locking. Reuse of the produced objects is decided by the Providers passed in.
 */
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

import javax.inject.Provider;
import userprefs.SetFirstTimeUserUseCase;

/**
 * Builds ExerciseViewModel from thirteen dependencies, the most of these factories.
 * SharedPreferences and AudioPlayer arrive through Provider like the use cases, so this factory never
 * obtains them itself.
 */
public final class ExerciseViewModelFactory implements Provider<ExerciseViewModel> {
  private final Provider<ImageToBitmapUseCase> baseUseCase;

  private final Provider<InferPoseModelTFLiteUseCase> poseModelUseCase;

  /**
   * Called once per view model. Each ExerciseViewModel gets whatever SharedPreferences object this
   * Provider returns at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  /**
   * Yields one AudioPlayer per get() call. Whether that is a new player or a shared one depends on
   * the Provider.
   */
  private final Provider<AudioPlayer> audioPlayer;

  private final Provider<CountdownLabelResolver> exerciseStepUseCase;

  private final Provider<HoldRepeatLabelResolver> exerciseTimerUseCase;

  private final Provider<ExerciseRepository> exerciseRepository;

  /**
   * Holds SetFirstTimeUserUseCase, which comes from the userprefs package rather than the domain
   * use-case package.
   */
  private final Provider<SetFirstTimeUserUseCase> exerciseDataRepository;

  private final Provider<LoadScreenUseCase> permissionUseCase;

  private final Provider<GetBodyPositionConfigUseCase> tiltUseCase;

  private final Provider<AnalyticsTracker> settingsRepository;

  /**
   * The last field, passed thirteenth to the view model.
   */
  private final Provider<GetCameraConfigUseCase> feedbackUseCase;

  public ExerciseViewModelFactory(Provider<ImageToBitmapUseCase> baseUseCase,
      Provider<InferPoseModelTFLiteUseCase> poseModelUseCase,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase, Provider<AudioPlayer> audioPlayer,
      Provider<CountdownLabelResolver> exerciseStepUseCase,
      Provider<HoldRepeatLabelResolver> exerciseTimerUseCase,
      Provider<ExerciseRepository> exerciseRepository,
      Provider<SetFirstTimeUserUseCase> exerciseDataRepository,
      Provider<LoadScreenUseCase> permissionUseCase, Provider<GetBodyPositionConfigUseCase> tiltUseCase,
      Provider<AnalyticsTracker> settingsRepository,
      Provider<GetCameraConfigUseCase> feedbackUseCase) {
    // Only assignments. No Provider is called and nulls are not rejected, so a missing Provider
    // surfaces as a NullPointerException in get().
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
    // Arguments are evaluated left to right, so the Providers run in field order. For example, if
    // audioPlayer.get() throws, the eight Providers after it are never called and no view model is
    // built.
    return newInstance(baseUseCase.get(), poseModelUseCase.get(), sharedPreferencesProvider.get(), spokenTextsUseCase.get(), audioPlayer.get(), exerciseStepUseCase.get(), exerciseTimerUseCase.get(), exerciseRepository.get(), exerciseDataRepository.get(), permissionUseCase.get(), tiltUseCase.get(), settingsRepository.get(), feedbackUseCase.get());
  }

  /**
   * Always makes a new factory that holds the given Provider references. None of them is called until
   * get().
   */
  public static ExerciseViewModelFactory create(Provider<ImageToBitmapUseCase> baseUseCase,
      Provider<InferPoseModelTFLiteUseCase> poseModelUseCase,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase, Provider<AudioPlayer> audioPlayer,
      Provider<CountdownLabelResolver> exerciseStepUseCase,
      Provider<HoldRepeatLabelResolver> exerciseTimerUseCase,
      Provider<ExerciseRepository> exerciseRepository,
      Provider<SetFirstTimeUserUseCase> exerciseDataRepository,
      Provider<LoadScreenUseCase> permissionUseCase, Provider<GetBodyPositionConfigUseCase> tiltUseCase,
      Provider<AnalyticsTracker> settingsRepository,
      Provider<GetCameraConfigUseCase> feedbackUseCase) {
    return new ExerciseViewModelFactory(baseUseCase, poseModelUseCase, sharedPreferencesProvider, spokenTextsUseCase, audioPlayer, exerciseStepUseCase, exerciseTimerUseCase, exerciseRepository, exerciseDataRepository, permissionUseCase, tiltUseCase, settingsRepository, feedbackUseCase);
  }

  /**
   * Static and free of factory state, so callers that already hold the objects can build the view
   * model without Provider wrappers. Each argument goes to the constructor in the same position.
   */
  public static ExerciseViewModel newInstance(ImageToBitmapUseCase baseUseCase,
      InferPoseModelTFLiteUseCase poseModelUseCase, SharedPreferences sharedPreferencesProvider,
      GetSpokenTextsByKeyUseCase spokenTextsUseCase, AudioPlayer audioPlayer,
      CountdownLabelResolver exerciseStepUseCase, HoldRepeatLabelResolver exerciseTimerUseCase,
      ExerciseRepository exerciseRepository, SetFirstTimeUserUseCase exerciseDataRepository,
      LoadScreenUseCase permissionUseCase, GetBodyPositionConfigUseCase tiltUseCase,
      AnalyticsTracker settingsRepository, GetCameraConfigUseCase feedbackUseCase) {
    // The parameter named sharedPreferencesProvider is the SharedPreferences object itself, not a
    // Provider, and goes third to the constructor.
    return new ExerciseViewModel(baseUseCase, poseModelUseCase, sharedPreferencesProvider, spokenTextsUseCase, audioPlayer, exerciseStepUseCase, exerciseTimerUseCase, exerciseRepository, exerciseDataRepository, permissionUseCase, tiltUseCase, settingsRepository, feedbackUseCase);
  }
}
