package com.dorbeno.kcc.utils;

/**
 * Sets DeviceBenchmarkService.benchmark to a PoseDetector taken from the provider.
 */
public final class DeviceBenchmarkServiceMembersInjector implements rd.a_2<com.dorbeno.kcc.utils.DeviceBenchmarkService> {
  private final ff.a_2<com.dorbeno.kcc.utils.PoseDetector> provider;

  public DeviceBenchmarkServiceMembersInjector(
      ff.a_2<com.dorbeno.kcc.utils.PoseDetector> provider) {
    this.provider = provider;
  }

  public static rd.a_2<com.dorbeno.kcc.utils.DeviceBenchmarkService> create(
      ff.a_2<com.dorbeno.kcc.utils.PoseDetector> provider) {
    return new DeviceBenchmarkServiceMembersInjector(provider);
  }

  public void injectMembers(com.dorbeno.kcc.utils.DeviceBenchmarkService instance) {
    injectBenchmark(instance, provider.get());
  }

  public static void injectBenchmark(com.dorbeno.kcc.utils.DeviceBenchmarkService instance,
      com.dorbeno.kcc.utils.PoseDetector benchmark) {
    // This direct field write compiles only while benchmark stays visible within this package.
    instance.benchmark = benchmark;
  }

  // Untyped entry point, forwards to injectMembers
  public void d(Object o) {
    injectMembers((com.dorbeno.kcc.utils.DeviceBenchmarkService) o);
  }
}
