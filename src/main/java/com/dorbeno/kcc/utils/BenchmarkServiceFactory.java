/*
 * Supplies PoseDetector objects built from a Context. get reads the current Context from its
 * provider and hands it to newInstance, which constructs a new detector every time. Each create
 * call wraps the provider in a new factory.
 */
package com.dorbeno.kcc.utils;

import android.content.Context;

public final class BenchmarkServiceFactory implements javax.inject.Provider<PoseDetector> {
  private final javax.inject.Provider<Context> contextProvider;

  public BenchmarkServiceFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PoseDetector get() {
    return newInstance(contextProvider.get());
  }

  public static BenchmarkServiceFactory create(javax.inject.Provider<Context> contextProvider) {
    return new BenchmarkServiceFactory(contextProvider);
  }

  public static PoseDetector newInstance(Context context) {
    return new PoseDetector(context);
  }
}
