package com.dorbeno.kcc.data.repository;

import analytics.AnalyticsClient;

public final class KccEventRepositoryFactory implements dagger.internal.Factory<AnalyticsTracker> {
  private final dagger.internal.Factory<AnalyticsClient> sourceProvider;

  public KccEventRepositoryFactory(dagger.internal.Factory<AnalyticsClient> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Takes the AnalyticsClient from the provider on every get, so each tracker is built when
    // requested, not when the factory is created.
    return newInstance(sourceProvider.get());
  }

  public static KccEventRepositoryFactory create(dagger.internal.Factory<AnalyticsClient> sourceProvider) {
    return new KccEventRepositoryFactory(sourceProvider);
  }

  public static AnalyticsTracker newInstance(AnalyticsClient source) {
    return new AnalyticsTracker(source);
  }
}
