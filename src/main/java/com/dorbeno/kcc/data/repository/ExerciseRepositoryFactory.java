/*
 * Builds ExerciseRepository instances from a SharedKccApi. The constructor and create only keep
 * the provider.
 */
package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class ExerciseRepositoryFactory implements dagger.internal.Factory<ExerciseRepository> {
  private final dagger.internal.Factory<SharedKccApi> apiProvider;

  public ExerciseRepositoryFactory(dagger.internal.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExerciseRepository get() {
    // Each get asks the provider again and wraps its result in a new ExerciseRepository, so no
    // repository is reused.
    return newInstance(apiProvider.get());
  }

  public static ExerciseRepositoryFactory create(dagger.internal.Factory<SharedKccApi> apiProvider) {
    return new ExerciseRepositoryFactory(apiProvider);
  }

  public static ExerciseRepository newInstance(SharedKccApi api) {
    return new ExerciseRepository(api);
  }
}
