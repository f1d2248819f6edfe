package com.dorbeno.kcc.data.repository;

import tracking.TrackingRemote;

public final class KccEventRepositoryFactory implements dagger.internal.Factory<AnalyticsTracker> {
  private final dagger.internal.Factory<TrackingRemote> sourceProvider;

  public KccEventRepositoryFactory(dagger.internal.Factory<TrackingRemote> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Takes the TrackingRemote from the provider on every get, so each tracker is built when
    // requested, not when the factory is created.
    return newInstance(sourceProvider.get());
  }

  public static KccEventRepositoryFactory create(dagger.internal.Factory<TrackingRemote> sourceProvider) {
    return new KccEventRepositoryFactory(sourceProvider);
  }

  public static AnalyticsTracker newInstance(TrackingRemote source) {
    return new AnalyticsTracker(source);
  }
}
