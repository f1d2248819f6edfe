package com.dorbeno.kcc.utils;

import android.content.Context;

/**
 * Each get builds a new PoseDetector from whatever Context the provider returns at that moment.
 */
public final class BenchmarkServiceFactory implements ff.a_2<PoseDetector> {
  private final ff.a_2<Context> contextProvider;

  public BenchmarkServiceFactory(ff.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PoseDetector get() {
    return newInstance(contextProvider.get());
  }

  public static BenchmarkServiceFactory create(ff.a_2<Context> contextProvider) {
    return new BenchmarkServiceFactory(contextProvider);
  }

  public static PoseDetector newInstance(Context context) {
    return new PoseDetector(context);
  }
}
