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

import ff.a_2;

/**
 * Builds BodyPositioningViewModel from ten dependencies. Each one is held behind its own a_2 and
 * read only when get() runs, not when the factory is made.
 */
public final class BodyPositioningViewModelFactory implements a_2 {
  private final a_2<ImageToBitmapUseCase> positionUseCase;

  private final a_2<InferPoseModelTFLiteUseCase> poseModelUseCase;

  private final a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase;

  private final a_2<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase;

  private final a_2<AngleRanges> tiltHeightUseCase;

  private final a_2<Debouncer> tiltOrientationUseCase;

  private final a_2<GetDetectorsUseCase> tiltCalibrationUseCase;

  private final a_2<GetBodyPositionConfigUseCase> tiltStabilityUseCase;

  private final a_2<GetExerciseListUseCase> tiltAxisUseCase;

  private final a_2<GetConfigValueUseCase> tiltSmoothingUseCase;

  /**
   * The order of these ten is shared by create, newInstance and the view model constructor. Change
   * all four together or the wiring breaks.
   */
  public BodyPositioningViewModelFactory(a_2<ImageToBitmapUseCase> positionUseCase,
      a_2<InferPoseModelTFLiteUseCase> poseModelUseCase,
      a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      a_2<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      a_2<AngleRanges> tiltHeightUseCase, a_2<Debouncer> tiltOrientationUseCase,
      a_2<GetDetectorsUseCase> tiltCalibrationUseCase,
      a_2<GetBodyPositionConfigUseCase> tiltStabilityUseCase,
      a_2<GetExerciseListUseCase> tiltAxisUseCase,
      a_2<GetConfigValueUseCase> tiltSmoothingUseCase) {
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
    // Each call makes a new view model and calls get() on every field again; nothing is cached
    // here. Java evaluates arguments left to right, so if one get() throws, the later ones never
    // run and no view model is built.
    return newInstance(positionUseCase.get(), poseModelUseCase.get(), spokenTextsUseCase.get(), phoneAngleUpdatesUseCase.get(), tiltHeightUseCase.get(), tiltOrientationUseCase.get(), tiltCalibrationUseCase.get(), tiltStabilityUseCase.get(), tiltAxisUseCase.get(), tiltSmoothingUseCase.get());
  }

  /**
   * Always returns a new factory. The key factories, by contrast, hand out one shared instance.
   */
  public static BodyPositioningViewModelFactory create(
      a_2<ImageToBitmapUseCase> positionUseCase,
      a_2<InferPoseModelTFLiteUseCase> poseModelUseCase,
      a_2<GetSpokenTextsByKeyUseCase> spokenTextsUseCase,
      a_2<GetPhoneAngleUpdatesUseCase> phoneAngleUpdatesUseCase,
      a_2<AngleRanges> tiltHeightUseCase, a_2<Debouncer> tiltOrientationUseCase,
      a_2<GetDetectorsUseCase> tiltCalibrationUseCase,
      a_2<GetBodyPositionConfigUseCase> tiltStabilityUseCase,
      a_2<GetExerciseListUseCase> tiltAxisUseCase,
      a_2<GetConfigValueUseCase> tiltSmoothingUseCase) {
    return new BodyPositioningViewModelFactory(positionUseCase, poseModelUseCase, spokenTextsUseCase, phoneAngleUpdatesUseCase, tiltHeightUseCase, tiltOrientationUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase, tiltSmoothingUseCase);
  }

  /**
   * Uses no factory state, so a caller that already holds the resolved objects can build the view
   * model directly. Every parameter has a different type, so passing them out of order does not
   * compile.
   */
  public static BodyPositioningViewModel newInstance(ImageToBitmapUseCase positionUseCase,
      InferPoseModelTFLiteUseCase poseModelUseCase,
      GetSpokenTextsByKeyUseCase spokenTextsUseCase,
      GetPhoneAngleUpdatesUseCase phoneAngleUpdatesUseCase, AngleRanges tiltHeightUseCase,
      Debouncer tiltOrientationUseCase, GetDetectorsUseCase tiltCalibrationUseCase,
      GetBodyPositionConfigUseCase tiltStabilityUseCase, GetExerciseListUseCase tiltAxisUseCase,
      GetConfigValueUseCase tiltSmoothingUseCase) {
    return new BodyPositioningViewModel(positionUseCase, poseModelUseCase, spokenTextsUseCase, phoneAngleUpdatesUseCase, tiltHeightUseCase, tiltOrientationUseCase, tiltCalibrationUseCase, tiltStabilityUseCase, tiltAxisUseCase, tiltSmoothingUseCase);
  }
}
