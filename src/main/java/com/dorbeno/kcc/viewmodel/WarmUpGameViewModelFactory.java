/*
 * Builds WarmUpGameViewModel instances for Dagger from six dependency factories. Their types are
 * image-to-bitmap conversion, TFLite pose inference, the warm-up repository, asset lookup,
 * analytics tracking and camera configuration. The constructor and create only store the
 * factories. Each call to get fetches one object from every factory and passes them, in a fixed
 * order, through newInstance to the view model constructor, so every call produces a new view
 * model.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.AnalyticsTracker;
import com.dorbeno.kcc.data.repository.WarmupGameRepository;
import com.dorbeno.kcc.domain.usecase.GetAssetsUseCase;
import com.dorbeno.kcc.domain.usecase.GetCameraConfigUseCase;
import com.dorbeno.kcc.domain.usecase.ImageToBitmapUseCase;
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase;
import dagger.internal.Factory;

public final class WarmUpGameViewModelFactory implements Factory<WarmUpGameViewModel> {
  private final Factory<ImageToBitmapUseCase> warmupUseCase;

  private final Factory<InferPoseModelTFLiteUseCase> inferPoseModelUseCase;

  private final Factory<WarmupGameRepository> warmupRepository;

  private final Factory<GetAssetsUseCase> exerciseUseCase;

  private final Factory<AnalyticsTracker> userRepository;

  private final Factory<GetCameraConfigUseCase> timerUseCase;

  /**
   * Factories are stored as given and not checked, so a null factory fails only when get
   * dereferences it.
   */
  public WarmUpGameViewModelFactory(
      Factory<ImageToBitmapUseCase> warmupUseCase,
      Factory<InferPoseModelTFLiteUseCase> inferPoseModelUseCase,
      Factory<WarmupGameRepository> warmupRepository,
      Factory<GetAssetsUseCase> exerciseUseCase,
      Factory<AnalyticsTracker> userRepository,
      Factory<GetCameraConfigUseCase> timerUseCase) {
    this.warmupUseCase = warmupUseCase;
    this.inferPoseModelUseCase = inferPoseModelUseCase;
    this.warmupRepository = warmupRepository;
    this.exerciseUseCase = exerciseUseCase;
    this.userRepository = userRepository;
    this.timerUseCase = timerUseCase;
  }

  @Override
  public WarmUpGameViewModel get() {
    // Arguments are fetched left to right in this order, which must match newInstance's parameter
    // order and, through it, the view model constructor's.
    return newInstance(
        warmupUseCase.get(),
        inferPoseModelUseCase.get(),
        warmupRepository.get(),
        exerciseUseCase.get(),
        userRepository.get(),
        timerUseCase.get());
  }

  public static WarmUpGameViewModelFactory create(Factory<ImageToBitmapUseCase> warmupUseCase,
      Factory<InferPoseModelTFLiteUseCase> inferPoseModelUseCase,
      Factory<WarmupGameRepository> warmupRepository,
      Factory<GetAssetsUseCase> exerciseUseCase,
      Factory<AnalyticsTracker> userRepository,
      Factory<GetCameraConfigUseCase> timerUseCase) {
    return new WarmUpGameViewModelFactory(warmupUseCase, inferPoseModelUseCase, warmupRepository, exerciseUseCase, userRepository, timerUseCase);
  }

  /**
   * Takes dependencies that are already built, so callers can skip the factories; the first
   * parameter receives the image-to-bitmap use case.
   */
  public static WarmUpGameViewModel newInstance(ImageToBitmapUseCase convertImageToBitmapUseCase,
      InferPoseModelTFLiteUseCase inferPoseModelUseCase, WarmupGameRepository warmupRepository,
      GetAssetsUseCase exerciseUseCase, AnalyticsTracker userRepository,
      GetCameraConfigUseCase timerUseCase) {
    return new WarmUpGameViewModel(convertImageToBitmapUseCase, inferPoseModelUseCase, warmupRepository, exerciseUseCase, userRepository, timerUseCase);
  }
}
