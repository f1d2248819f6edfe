/*
 * Builds LocalFlagsRepository instances, despite the class name, from an OnboardingPrefs source.
 * The constructor and create only keep the source provider.
 */
package com.dorbeno.kcc.data.repository;

import app.download.OnboardingPrefs;

public final class KccTrackingRepositoryFactory implements dagger.internal.Factory<LocalFlagsRepository> {
  private final dagger.internal.Factory<OnboardingPrefs> sourceProvider;

  public KccTrackingRepositoryFactory(dagger.internal.Factory<OnboardingPrefs> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LocalFlagsRepository get() {
    // Each get asks the provider again and builds a new LocalFlagsRepository, so repeated gets
    // return distinct repositories.
    return newInstance(sourceProvider.get());
  }

  public static KccTrackingRepositoryFactory create(dagger.internal.Factory<OnboardingPrefs> sourceProvider) {
    return new KccTrackingRepositoryFactory(sourceProvider);
  }

  public static LocalFlagsRepository newInstance(OnboardingPrefs source) {
    return new LocalFlagsRepository(source);
  }
}
