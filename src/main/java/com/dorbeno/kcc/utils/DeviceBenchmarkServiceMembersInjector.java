/*
 * Fills a DeviceBenchmarkService's benchmark field with a PoseDetector. injectMembers takes one
 * from the provider and passes it to injectBenchmark, which assigns it directly.
 */
package com.dorbeno.kcc.utils;

public final class DeviceBenchmarkServiceMembersInjector implements dagger.MembersInjector<com.dorbeno.kcc.utils.DeviceBenchmarkService> {
  private final javax.inject.Provider<com.dorbeno.kcc.utils.PoseDetector> provider;

  public DeviceBenchmarkServiceMembersInjector(
      javax.inject.Provider<com.dorbeno.kcc.utils.PoseDetector> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<com.dorbeno.kcc.utils.DeviceBenchmarkService> create(
      javax.inject.Provider<com.dorbeno.kcc.utils.PoseDetector> provider) {
    return new DeviceBenchmarkServiceMembersInjector(provider);
  }

  @Override
  public void injectMembers(com.dorbeno.kcc.utils.DeviceBenchmarkService instance) {
    // The provider is asked again for each injection, so whether two services share one detector
    // depends on that provider.
    injectBenchmark(instance, provider.get());
  }

  public static void injectBenchmark(com.dorbeno.kcc.utils.DeviceBenchmarkService instance,
      com.dorbeno.kcc.utils.PoseDetector benchmark) {
    // A direct field write: benchmark must stay visible to this package, and any earlier value is
    // overwritten.
    instance.benchmark = benchmark;
  }
}
