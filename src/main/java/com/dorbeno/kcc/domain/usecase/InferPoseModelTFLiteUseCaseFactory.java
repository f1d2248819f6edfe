/*
 * Assembles InferPoseModelTFLiteUseCase objects from four dependencies: an Android Context, an
 * ExtractBodyUseCase, a BenchmarkTimer and an ExerciseHolder. get() resolves each provider and
 * forwards the results to newInstance, the one place in this class where the use case is
 * constructed.
 */
package com.dorbeno.kcc.domain.usecase;

import android.content.Context;

import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.utils.BenchmarkTimer;

public final class InferPoseModelTFLiteUseCaseFactory implements javax.inject.Provider<InferPoseModelTFLiteUseCase> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Yields the ExtractBodyUseCase passed as the second constructor argument.
   */
  private final javax.inject.Provider<ExtractBodyUseCase> poseModelProvider;

  /**
   * Yields the BenchmarkTimer passed as the third constructor argument.
   */
  private final javax.inject.Provider<BenchmarkTimer> configProvider;

  /**
   * Yields the ExerciseHolder, passed last.
   */
  private final javax.inject.Provider<ExerciseHolder> repositoryProvider;

  public InferPoseModelTFLiteUseCaseFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ExtractBodyUseCase> poseModelProvider,
      javax.inject.Provider<BenchmarkTimer> configProvider,
      javax.inject.Provider<ExerciseHolder> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.poseModelProvider = poseModelProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InferPoseModelTFLiteUseCase get() {
    // Providers are called left to right, so the Context is obtained first; if any provider
    // throws, later ones are not called and no use case is built.
    return newInstance(contextProvider.get(), poseModelProvider.get(), configProvider.get(), repositoryProvider.get());
  }

  public static InferPoseModelTFLiteUseCaseFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ExtractBodyUseCase> poseModelProvider,
      javax.inject.Provider<BenchmarkTimer> configProvider,
      javax.inject.Provider<ExerciseHolder> repositoryProvider) {
    return new InferPoseModelTFLiteUseCaseFactory(contextProvider, poseModelProvider, configProvider, repositoryProvider);
  }

  public static InferPoseModelTFLiteUseCase newInstance(Context context,
      ExtractBodyUseCase poseModel, BenchmarkTimer config, ExerciseHolder repository) {
    return new InferPoseModelTFLiteUseCase(context, poseModel, config, repository);
  }
}
