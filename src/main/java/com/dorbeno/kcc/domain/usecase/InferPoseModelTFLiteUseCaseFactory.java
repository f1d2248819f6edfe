package com.dorbeno.kcc.domain.usecase;

import android.content.Context;

import com.dorbeno.kcc.data.repository.ExerciseHolder;
import com.dorbeno.kcc.utils.BenchmarkTimer;

/**
 * Builds an InferPoseModelTFLiteUseCase from a Context, an ExtractBodyUseCase, a BenchmarkTimer
 * and an ExerciseHolder. The field names do not match these types: configProvider supplies the
 * BenchmarkTimer and repositoryProvider the ExerciseHolder.
 */
public final class InferPoseModelTFLiteUseCaseFactory implements ff.a_2<InferPoseModelTFLiteUseCase> {
  private final ff.a_2<Context> contextProvider;

  private final ff.a_2<ExtractBodyUseCase> poseModelProvider;

  private final ff.a_2<BenchmarkTimer> configProvider;

  private final ff.a_2<ExerciseHolder> repositoryProvider;

  public InferPoseModelTFLiteUseCaseFactory(ff.a_2<Context> contextProvider,
      ff.a_2<ExtractBodyUseCase> poseModelProvider,
      ff.a_2<BenchmarkTimer> configProvider,
      ff.a_2<ExerciseHolder> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.poseModelProvider = poseModelProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InferPoseModelTFLiteUseCase get() {
    // The argument order must match the constructor: context, body extractor, timer, then holder.
    // A fresh use case is built per call.
    return newInstance(contextProvider.get(), poseModelProvider.get(), configProvider.get(), repositoryProvider.get());
  }

  public static InferPoseModelTFLiteUseCaseFactory create(ff.a_2<Context> contextProvider,
      ff.a_2<ExtractBodyUseCase> poseModelProvider,
      ff.a_2<BenchmarkTimer> configProvider,
      ff.a_2<ExerciseHolder> repositoryProvider) {
    return new InferPoseModelTFLiteUseCaseFactory(contextProvider, poseModelProvider, configProvider, repositoryProvider);
  }

  public static InferPoseModelTFLiteUseCase newInstance(Context context,
      ExtractBodyUseCase poseModel, BenchmarkTimer config, ExerciseHolder repository) {
    return new InferPoseModelTFLiteUseCase(context, poseModel, config, repository);
  }
}
