/*
 * Supplies PhoneTiltAngleViewModel instances from eleven Provider references held in final fields.
 * get() calls each Provider once, in field order, and hands the objects to newInstance, which
 * alone calls the view model constructor. Nothing is cached, so every get() returns a new view
 * model. Whether its dependencies are new or shared is decided by the Providers. A change to the
 * view model's constructor parameters must be repeated in the fields, the constructor, create, get
 * and newInstance, which all list the same eleven types in the same order.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.KccModeHolder;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRangeChecker;
import com.dorbeno.kcc.domain.usecase.tiltangle.ElapsedTimer;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.PercentCalculator;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleAudioSelector;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalculator;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleHintResolver;
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltStateResolver;

import javax.inject.Provider;

/**
 * Builds PhoneTiltAngleViewModel from eleven dependencies: the angle-update stream, the range,
 * timer, percent and state helpers, plus audio and hint selection. All of them are resolved lazily
 * through Provider.
 */
public final class PhoneTiltAngleViewModelFactory implements Provider<PhoneTiltAngleViewModel> {
  private final Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  /**
   * Yields KccModeHolder, the only dependency in this factory from the data.repository package.
   */
  private final Provider<KccModeHolder> sessionUseCase;

  /**
   * Yields LoadScreenUseCase, the same type CameraPermissionViewModelFactory passes to its view
   * model.
   */
  private final Provider<LoadScreenUseCase> userUseCase;

  /**
   * GetPhoneAngleUpdatesUseCase is also passed to BodyPositioningViewModel. Each factory calls its
   * own Provider, so whether both view models share one instance depends on how those Providers
   * are bound.
   */
  private final Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase;

  /**
   * From here on, each field holds a helper from the tiltangle package. get() passes them fifth
   * through eleventh, in this order.
   */
  private final Provider<AngleRangeChecker> tiltStartUseCase;

  private final Provider<ElapsedTimer> tiltEndUseCase;

  private final Provider<TiltAngleCalculator> tiltRangeUseCase;

  private final Provider<TiltStateResolver> tiltSmoothingUseCase;

  private final Provider<PercentCalculator> tiltCalibrationUseCase;

  private final Provider<TiltAngleAudioSelector> tiltStabilityUseCase;

  private final Provider<TiltAngleHintResolver> tiltAxisUseCase;

  public PhoneTiltAngleViewModelFactory(Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<KccModeHolder> sessionUseCase, Provider<LoadScreenUseCase> userUseCase,
      Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      Provider<AngleRangeChecker> tiltStartUseCase, Provider<ElapsedTimer> tiltEndUseCase,
      Provider<TiltAngleCalculator> tiltRangeUseCase,
      Provider<TiltStateResolver> tiltSmoothingUseCase,
      Provider<PercentCalculator> tiltCalibrationUseCase,
      Provider<TiltAngleAudioSelector> tiltStabilityUseCase,
      Provider<TiltAngleHintResolver> tiltAxisUseCase) {
    // Only assignments. No Provider is called, so building the factory creates no dependencies,
    // and a null Provider fails only in get().
    this.spokenTextsUseCase = spokenTextsUseCase;
    this.sessionUseCase = sessionUseCase;
    this.userUseCase = userUseCase;
    this.phoneAngleUpdatesUseCase = phoneAngleUpdatesUseCase;
    this.tiltStartUseCase = tiltStartUseCase;
    this.tiltEndUseCase = tiltEndUseCase;
    this.tiltRangeUseCase = tiltRangeUseCase;
    this.tiltSmoothingUseCase = tiltSmoothingUseCase;
    this.tiltCalibrationUseCase = tiltCalibrationUseCase;
    this.tiltStabilityUseCase = tiltStabilityUseCase;
    this.tiltAxisUseCase = tiltAxisUseCase;
  }

  @Override
  public PhoneTiltAngleViewModel get() {
    // The eleven Providers are called left to right. If one throws, those after it are skipped and
    // no view model is returned.
    return newInstance(spokenTextsUseCase.get(), sessionUseCase.get(), userUseCase.get(), phoneAngleUpdatesUseCase.get(), tiltStartUseCase.get(), tiltEndUseCase.get(), tiltRangeUseCase.get(), tiltSmoothingUseCase.get(), tiltCalibrationUseCase.get(), tiltStabilityUseCase.get(), tiltAxisUseCase.get());
  }

  /**
   * Each call returns a fresh factory holding the given Provider references. None of them is called
   * yet.
   */
  public static PhoneTiltAngleViewModelFactory create(
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<KccModeHolder> sessionUseCase, Provider<LoadScreenUseCase> userUseCase,
      Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      Provider<AngleRangeChecker> tiltStartUseCase, Provider<ElapsedTimer> tiltEndUseCase,
      Provider<TiltAngleCalculator> tiltRangeUseCase,
      Provider<TiltStateResolver> tiltSmoothingUseCase,
      Provider<PercentCalculator> tiltCalibrationUseCase,
      Provider<TiltAngleAudioSelector> tiltStabilityUseCase,
      Provider<TiltAngleHintResolver> tiltAxisUseCase) {
    // Returns a new factory on each call. No instance is shared between callers.
    return new PhoneTiltAngleViewModelFactory(spokenTextsUseCase, sessionUseCase, userUseCase, phoneAngleUpdatesUseCase, tiltStartUseCase, tiltEndUseCase, tiltRangeUseCase, tiltSmoothingUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase);
  }

  public static PhoneTiltAngleViewModel newInstance(GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      KccModeHolder sessionUseCase, LoadScreenUseCase userUseCase,
      GetPhoneAngleUpdatesUseCase phoneAngleUpdatesUseCase, AngleRangeChecker tiltStartUseCase,
      ElapsedTimer tiltEndUseCase, TiltAngleCalculator tiltRangeUseCase,
      TiltStateResolver tiltSmoothingUseCase, PercentCalculator tiltCalibrationUseCase,
      TiltAngleAudioSelector tiltStabilityUseCase, TiltAngleHintResolver tiltAxisUseCase) {
    // Does no checks of its own. Every argument, null included, goes to the constructor in the
    // same position.
    return new PhoneTiltAngleViewModel(spokenTextsUseCase, sessionUseCase, userUseCase, phoneAngleUpdatesUseCase, tiltStartUseCase, tiltEndUseCase, tiltRangeUseCase, tiltSmoothingUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase);
  }
}
