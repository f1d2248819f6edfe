package com.dorbeno.kcc.data.repository;

import com.dorbeno.shared.kcc.SharedKccApi;

public final class ExerciseRepositoryFactory implements providers.Factory {
  private final providers.Factory<SharedKccApi> apiProvider;

  public ExerciseRepositoryFactory(providers.Factory<SharedKccApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExerciseRepository get() {
    // Calls the provider on every get and builds a new ExerciseRepository. This factory caches
    // nothing.
    return newInstance(apiProvider.get());
  }

  public static ExerciseRepositoryFactory create(providers.Factory<SharedKccApi> apiProvider) {
    return new ExerciseRepositoryFactory(apiProvider);
  }

  public static ExerciseRepository newInstance(SharedKccApi api) {
    return new ExerciseRepository(api);
  }
}
