/*
 * Supplies BodyPositioningViewModel instances by taking one object from each of ten Provider
 * references and passing them to the view model's constructor. The constructor and create only
 * store the Providers. get() calls each Provider in field order and hands the results to
 * newInstance, which is the only place the view model constructor is called. Each get() builds a
 * new view model. Whether its dependencies are shared or new depends on the Providers passed in.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.domain.usecase.GetConfigValueUseCase;
import com.dorbeno.kcc.domain.usecase.GetBodyPositionConfigUseCase;
import com.dorbeno.kcc.domain.usecase.GetDetectorsUseCase;
import com.dorbeno.kcc.domain.usecase.GetExerciseListUseCase;
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase;
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import com.dorbeno.kcc.domain.usecase.tiltangle.AngleRanges;
import com.dorbeno.kcc.domain.usecase.tiltangle.Debouncer;
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase;

import javax.inject.Provider;

/**
 * Builds BodyPositioningViewModel from ten dependencies. Each one is held behind its own Provider and
 * read only when get() runs, not when the factory is made.
 */
public final class BodyPositioningViewModelFactory implements Provider<BodyPositioningViewModel> {
  /**
   * These fields follow the same order as the constructor, create, get and newInstance parameters.
   * A change to the view model's constructor has to be repeated in all five places.
   */
  private final Provider<ImageToBitmapUseCase> positionUseCase;

  private final Provider<InferPoseModelTFLiteUseCase> poseModelUseCase;

  private final Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  private final Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase;

  /**
   * Yields the AngleRanges object, which get() passes fifth to the view model.
   */
  private final Provider<AngleRanges> tiltHeightUseCase;

  private final Provider<Debouncer> tiltOrientationUseCase;

  private final Provider<GetDetectorsUseCase> tiltCalibrationUseCase;

  private final Provider<GetBodyPositionConfigUseCase> tiltStabilityUseCase;

  private final Provider<GetExerciseListUseCase> tiltAxisUseCase;

  private final Provider<GetConfigValueUseCase> tiltSmoothingUseCase;

  public BodyPositioningViewModelFactory(Provider<ImageToBitmapUseCase> positionUseCase,
      Provider<InferPoseModelTFLiteUseCase> poseModelUseCase,
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      Provider<AngleRanges> tiltHeightUseCase, Provider<Debouncer> tiltOrientationUseCase,
      Provider<GetDetectorsUseCase> tiltCalibrationUseCase,
      Provider<GetBodyPositionConfigUseCase> tiltStabilityUseCase,
      Provider<GetExerciseListUseCase> tiltAxisUseCase,
      Provider<GetConfigValueUseCase> tiltSmoothingUseCase) {
    // Only stores the Providers. None is called here and nulls are not rejected, so a missing
    // Provider shows up as a NullPointerException only when get() runs.
    this.positionUseCase = positionUseCase;
    this.poseModelUseCase = poseModelUseCase;
    this.spokenTextsUseCase = spokenTextsUseCase;
    this.phoneAngleUpdatesUseCase = phoneAngleUpdatesUseCase;
    this.tiltHeightUseCase = tiltHeightUseCase;
    this.tiltOrientationUseCase = tiltOrientationUseCase;
    this.tiltCalibrationUseCase = tiltCalibrationUseCase;
    this.tiltStabilityUseCase = tiltStabilityUseCase;
    this.tiltAxisUseCase = tiltAxisUseCase;
    this.tiltSmoothingUseCase = tiltSmoothingUseCase;
  }

  @Override
  public BodyPositioningViewModel get() {
    // Java evaluates arguments left to right, so the Providers are called in field order. If one
    // throws, the Providers after it are never called and no view model is built.
    return newInstance(positionUseCase.get(), poseModelUseCase.get(), spokenTextsUseCase.get(), phoneAngleUpdatesUseCase.get(), tiltHeightUseCase.get(), tiltOrientationUseCase.get(), tiltCalibrationUseCase.get(), tiltStabilityUseCase.get(), tiltAxisUseCase.get(), tiltSmoothingUseCase.get());
  }

  /**
   * Returns a new factory on each call. Nothing is cached.
   */
  public static BodyPositioningViewModelFactory create(
      Provider<ImageToBitmapUseCase> positionUseCase,
      Provider<InferPoseModelTFLiteUseCase> poseModelUseCase,
      Provider<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      Provider<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      Provider<AngleRanges> tiltHeightUseCase, Provider<Debouncer> tiltOrientationUseCase,
      Provider<GetDetectorsUseCase> tiltCalibrationUseCase,
      Provider<GetBodyPositionConfigUseCase> tiltStabilityUseCase,
      Provider<GetExerciseListUseCase> tiltAxisUseCase,
      Provider<GetConfigValueUseCase> tiltSmoothingUseCase) {
    return new BodyPositioningViewModelFactory(positionUseCase, poseModelUseCase, spokenTextsUseCase, phoneAngleUpdatesUseCase, tiltHeightUseCase, tiltOrientationUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase, tiltSmoothingUseCase);
  }

  public static BodyPositioningViewModel newInstance(ImageToBitmapUseCase positionUseCase,
      InferPoseModelTFLiteUseCase poseModelUseCase,
      GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      GetPhoneAngleUpdatesUseCase phoneAngleUpdatesUseCase, AngleRanges tiltHeightUseCase,
      Debouncer tiltOrientationUseCase, GetDetectorsUseCase tiltCalibrationUseCase,
      GetBodyPositionConfigUseCase tiltStabilityUseCase, GetExerciseListUseCase tiltAxisUseCase,
      GetConfigValueUseCase tiltSmoothingUseCase) {
    // Does no checks of its own. Any null argument goes straight to the BodyPositioningViewModel
    // constructor.
    return new BodyPositioningViewModel(positionUseCase, poseModelUseCase, spokenTextsUseCase, phoneAngleUpdatesUseCase, tiltHeightUseCase, tiltOrientationUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase, tiltSmoothingUseCase);
  }
}
